/*
 * Base of every ticket line: a public text size and alignment shared by all line kinds, and a
 * fixed type code per subclass.
 */
package com.talvatia.pay.device.bean;

import com.talvatia.pay.device.constants.TicketAlign;
import com.talvatia.pay.device.constants.TicketTextSize;

/**
 * 小票的一行。
 */
public abstract class AbstractLineBean {

    /**
     * dump prints nothing for a line whose size is HIDE or null.
     */
    public TicketTextSize textSize;

    public TicketAlign align;

    /**
     * 行类型：0 文字，1 多列，2 二维码，3 图片，4 条形码。
     */
    public abstract int getType();

}
