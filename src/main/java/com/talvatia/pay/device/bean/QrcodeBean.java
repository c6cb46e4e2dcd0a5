/*
 * QR code line carrying the string to encode; type code 2.
 */
package com.talvatia.pay.device.bean;

/**
 * 二维码行。
 */
public class QrcodeBean extends AbstractLineBean {

    public String qrcoddeStr;

    @Override
    public int getType() {
        return 2;
    }

}
