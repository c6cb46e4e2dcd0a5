/*
 * Barcode line holding the content and bar height and width; type code 4.
 */
package com.talvatia.pay.device.bean;

/**
 * 条形码行。
 */
public class BarCodeBean extends AbstractLineBean {

    public String content;

    public int barHeight;

    public int barWidth;

    @Override
    public int getType() {
        return 4;
    }

}
