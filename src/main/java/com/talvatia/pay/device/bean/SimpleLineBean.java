/*
 * Plain text line, wrapped by print columns when dumped; type code 2 is not this, 0 is.
 */
package com.talvatia.pay.device.bean;

/**
 * 文字行。
 */
public class SimpleLineBean extends AbstractLineBean {

    public String text;

    @Override
    public int getType() {
        return 0;
    }

}
