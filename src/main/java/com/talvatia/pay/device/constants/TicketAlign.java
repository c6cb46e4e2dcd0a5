/*
 * Horizontal placement of a line or a column within the row.
 */
package com.talvatia.pay.device.constants;

/**
 * 小票行对齐方式。
 */
public enum TicketAlign {
    LEFT, CENTER, RIGHT
}
