/*
 * Builds one 58mm ticket with every line kind (a big centred title, three weighted columns, a
 * left/right total, a QR code, a barcode and a bitmap) and hands it to TicketLogUtils.dump so the
 * framed text layout can be read on the console. It makes no assertions; it only prints.
 */
package com.talvatia.pay.device;

import android.graphics.Bitmap;

import com.talvatia.pay.device.bean.AbstractLineBean;
import com.talvatia.pay.device.bean.BarCodeBean;
import com.talvatia.pay.device.bean.ColumnLineBean;
import com.talvatia.pay.device.bean.QrcodeBean;
import com.talvatia.pay.device.bean.SimpleLineBean;
import com.talvatia.pay.device.bean.TicketImageBean;
import com.talvatia.pay.device.bean.TicketPrintBean;
import com.talvatia.pay.device.constants.TicketAlign;
import com.talvatia.pay.device.constants.TicketTextSize;
import com.talvatia.pay.device.utils.TicketLogUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

/**
 * 示例：把一张 58mm 小票打到控制台。运行：mvn -q test -Dtest=TicketLogExample
 */
@RunWith(RobolectricTestRunner.class)
public class TicketLogExample {

    @Test
    public void run() {
        // Sends Robolectric's log output to standard output; otherwise the log is only kept in
        // memory.
        ShadowLog.stream = System.out;

        SimpleLineBean title = new SimpleLineBean();
        title.textSize = TicketTextSize.FONT_SIZE_BIG;
        title.align = TicketAlign.CENTER;
        // Three characters, 6 columns, fit one row even at the 8 characters per row that big text
        // gets on 58mm paper.
        title.text = "结账单";

        ColumnLineBean columns = new ColumnLineBean();
        columns.textSize = TicketTextSize.FONT_SIZE_NORMAL;
        columns.isByWidthsPrintLine = true;
        // Measures 16 print columns: the full-width parentheses count 2 each, like the Chinese
        // characters.
        columns.texts = new String[]{"拿铁咖啡（大杯）", "x2", "56.00"};
        columns.widths = new int[]{3, 1, 2};
        columns.aligns = new TicketAlign[]{TicketAlign.LEFT, TicketAlign.CENTER, TicketAlign.RIGHT};

        ColumnLineBean total = new ColumnLineBean();
        total.textSize = TicketTextSize.FONT_SIZE_NORMAL;
        // isByWidthsPrintLine stays false and align stays null, so this is the left/right layout.
        total.texts = new String[]{"合计", "56.00"};

        QrcodeBean qrcode = new QrcodeBean();
        qrcode.textSize = TicketTextSize.FONT_SIZE_NORMAL;
        qrcode.align = TicketAlign.CENTER;
        qrcode.qrcoddeStr = "https://example.com/e/1001";

        BarCodeBean barCode = new BarCodeBean();
        barCode.textSize = TicketTextSize.FONT_SIZE_NORMAL;
        barCode.align = TicketAlign.CENTER;
        barCode.content = "1001";
        barCode.barHeight = 80;
        barCode.barWidth = 2;

        TicketImageBean image = new TicketImageBean();
        image.textSize = TicketTextSize.FONT_SIZE_NORMAL;
        // 384 by 120 pixels with ARGB_8888 colour.
        image.image = Bitmap.createBitmap(384, 120, Bitmap.Config.ARGB_8888);

        TicketPrintBean ticket = new TicketPrintBean();
        ticket.setWidth(58);
        ticket.setPrintCount(1);
        ticket.setPrintType("07");
        ticket.printId = "1001";
        // The explicit type argument makes the list a List<AbstractLineBean>, the type setLineList
        // takes.
        ticket.setLineList(Arrays.<AbstractLineBean>asList(title, columns, total, qrcode, barCode, image));

        TicketLogUtils.dump("结账", ticket);
    }

}
