/*
 * Image line holding a bitmap plus the strings qrData, url and originJson; type code 3.
 */
package com.talvatia.pay.device.bean;

import android.graphics.Bitmap;

/**
 * 图片行。
 */
public class TicketImageBean extends AbstractLineBean {

    public Bitmap image;

    public String qrData;

    public String url;

    public String originJson;

    @Override
    public int getType() {
        return 3;
    }

}
