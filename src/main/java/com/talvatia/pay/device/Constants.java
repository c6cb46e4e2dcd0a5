package com.talvatia.pay.device;

/**
 * 设备常量。
 */
public class Constants {

    /**
     * 纸宽对应的每行字符数（76mm 及其他纸宽见 TicketLogUtils.lineSize）。
     */
    public static class LineSize {

        /**
         * 58mm 纸每行字符数。
         */
        public static final int WIDTH_58_LINE_SIZE = 32;
    }

}
