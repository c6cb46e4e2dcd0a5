package com.talvatia.pay.device.constants;

/**
 * 小票可发往的打印机。
 */
public enum DeviceType {
    /**
     * 设备内置打印机。
     */
    BUILT_IN,
    /**
     * 网络打印机（地址见 TicketPrintBean.printerHost）。
     */
    NETWORK
}
