/*
 * Text size of a line; dump omits HIDE lines and gives FONT_SIZE_BIG half the characters per row
 * on 58mm paper.
 */
package com.talvatia.pay.device.constants;

/**
 * 小票行字体大小。
 */
public enum TicketTextSize {
    /**
     * 不打印该行。
     */
    HIDE,
    /**
     * 普通大小。
     */
    FONT_SIZE_NORMAL,
    FONT_SIZE_WIDTH_X1,
    FONT_SIZE_BIG,
    FONT_SIZE_MAX_BIG
}
