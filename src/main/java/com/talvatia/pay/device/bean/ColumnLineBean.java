/*
 * Line of several columns laid out across the paper; type code 1.
 */
package com.talvatia.pay.device.bean;

import com.talvatia.pay.device.constants.TicketAlign;

/**
 * 多列行：按 widths 权重排版，或左右两列。
 */
public class ColumnLineBean extends AbstractLineBean {

    public String[] texts;

    public int[] widths;

    public TicketAlign[] aligns;

    /**
     * When false, texts[0] goes left and texts[1] right; when true, the row is split by widths,
     * and widths that sum to zero split it evenly.
     */
    public boolean isByWidthsPrintLine;

    @Override
    public int getType() {
        return 1;
    }

}
