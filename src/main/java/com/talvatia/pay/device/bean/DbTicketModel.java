package com.talvatia.pay.device.bean;

/**
 * 以 ESC 指令保存的小票。
 */
public class DbTicketModel {
}
