/*
 * Pins down the text that TicketLogUtils.dump writes to the Android log, read back through
 * Robolectric's ShadowLog under the tag 小票内容. Each dumped ticket is one log message: a title line,
 * a line of ticket fields, a border of plus signs and dashes, one row per printed row framed by
 * vertical bars and padded to the paper's column count, and the same border again. The helpers
 * build tickets and lines. dumpRows clears the log, dumps one ticket and keeps only the framed
 * rows, so most tests just compare rows.
 */
package com.talvatia.pay.device.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.talvatia.pay.device.bean.AbstractLineBean;
import com.talvatia.pay.device.bean.ColumnLineBean;
import com.talvatia.pay.device.bean.DbTicketModel;
import com.talvatia.pay.device.bean.SimpleLineBean;
import com.talvatia.pay.device.bean.TicketPrintBean;
import com.talvatia.pay.device.constants.DeviceType;
import com.talvatia.pay.device.constants.TicketAlign;
import com.talvatia.pay.device.constants.TicketTextSize;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TicketLogUtilsTest {

    /**
     * 32 dashes between the corners, one per print column of 58mm paper.
     */
    private static final String BORDER_58 = "+--------------------------------+";

    @Test
    public void dumpLogsOneFramedTicket() {
        TicketPrintBean ticket = ticket(58, text(TicketTextSize.FONT_SIZE_NORMAL, TicketAlign.CENTER, "欢迎光临"));
        ticket.setPrintCount(2);
        ticket.setPrintType("02");
        ticket.printId = "P1";
        ticket.setActionId("A1");

        TicketLogUtils.dump("结账", ticket);

        // 欢迎光临 is 8 print columns, centred in 32 with 12 spaces on each side; type code 02 is
        // shown by name, and a null deviceType reads as no printer restriction.
        assertEquals(Arrays.asList("结账\n"
                + "纸宽=58mm(32字/行) 份数=2 单据类型=客单 printId=P1 actionId=A1 打印机=不限(所有打印机)\n"
                + BORDER_58 + "\n"
                + "|            欢迎光临            |\n"
                + BORDER_58 + "\n"), messages());
    }

    /**
     * The list overload logs one message per ticket, its title suffixed with the 1-based position
     * and the count.
     */
    @Test
    public void dumpLogsEachTicketOfACollectionWithItsPlace() {
        TicketPrintBean first = ticket(58, text(TicketTextSize.FONT_SIZE_NORMAL, TicketAlign.LEFT, "一"));
        TicketPrintBean second = ticket(76, text(TicketTextSize.FONT_SIZE_NORMAL, TicketAlign.LEFT, "二"));
        // An unknown type code is shown as given, and a NETWORK target adds the host.
        second.setPrintType("99");
        second.deviceType = DeviceType.NETWORK;
        second.printerHost = "printer.local";

        TicketLogUtils.dump("结账", Arrays.asList(first, second));

        List<String> messages = messages();
        assertEquals(2, messages.size());
        assertEquals("结账 (1/2)", lines(messages.get(0))[0]);
        // Index 3 is the first framed row, after the title, the field line and the top border; 一
        // takes 2 columns and 30 spaces fill it to 32.
        assertEquals("|一                              |", lines(messages.get(0))[3]);
        String[] lines = lines(messages.get(1));
        assertEquals("结账 (2/2)", lines[0]);
        // 76mm gives 38 columns per row, and fields never set show their defaults: 0 copies and
        // null ids.
        assertEquals("纸宽=76mm(38字/行) 份数=0 单据类型=99 printId=null actionId=null 打印机=NETWORK host=printer.local",
                lines[1]);
        assertEquals("|二                                    |", lines[3]);
    }

    @Test
    public void textWrapsByPrintColumnsAndLargeFontsNarrowOnlyOn58mm() {
        // 20 个汉字 = 40 列：58mm 普通字每行 16 字，大字每行 8 字；76mm 大字按 1 倍，每行 19 字
        String text = "一二三四五六七八九十一二三四五六七八九十";
        assertRows(dumpRows(ticket(58, text(TicketTextSize.FONT_SIZE_NORMAL, TicketAlign.LEFT, text))),
                "|一二三四五六七八九十一二三四五六|",
                "|七八九十                        |");
        // Right alignment pads against the full 32-column frame: the first 8 big characters take
        // 16 columns after 16 spaces, and 九 gets 30 spaces.
        assertRows(dumpRows(ticket(58, text(TicketTextSize.FONT_SIZE_BIG, TicketAlign.RIGHT, "一二三四五六七八九"))),
                "|                一二三四五六七八|",
                "|                              九|");
        assertRows(dumpRows(ticket(76, text(TicketTextSize.FONT_SIZE_MAX_BIG, TicketAlign.LEFT, text))),
                "|一二三四五六七八九十一二三四五六七八九|",
                "|十                                    |");
    }

    @Test
    public void leftRightLineKeepsRightTextOnTheLastRowOnlyWhenItFits() {
        // 合计 (4 columns) and 56.00 (5) share one row, with 23 spaces pushing the right text to the
        // frame.
        assertRows(dumpRows(ticket(58, columns(false, null, "合计", "56.00"))),
                "|合计                       56.00|");
        // 左列最后一行已占 31 列（含补的空格），放不下右列：右列单独一行右对齐
        assertRows(dumpRows(ticket(58, columns(false, null, "一二三四五六七八九十一二三四五", "56.00"))),
                "|一二三四五六七八九十一二三四五  |",
                "|                           56.00|");
    }

    @Test
    public void columnsSplitByWeightWrapChineseAndPutLastRightColumnAtTheFrame() {
        // With weights 1:9, 56.00 appears only beside the first row and ends at the right border;
        // the wrap rows leave the second column empty.
        ColumnLineBean line = columns(true, new int[]{1, 9}, "中中中", "56.00");
        line.aligns = new TicketAlign[]{TicketAlign.LEFT, TicketAlign.RIGHT};
        // 第 1 列 floor(31 * 1 / 10) = 3 列：每行只放得下 1 个汉字，三行都要打出
        assertRows(dumpRows(ticket(58, line)),
                "|中                         56.00|",
                "|中                              |",
                "|中                              |");
    }

    @Test
    public void columnsWithWeightsSummingToZeroSplitEvenlyAndLeaveTheBeanAlone() {
        // The first column spans 15 columns (品名 plus 11 spaces) and the second the remaining 17.
        ColumnLineBean line = columns(true, new int[]{0, 0}, "品名", "数量");
        assertRows(dumpRows(ticket(58, line)),
                "|品名           数量             |");
        // dump must not write its even split back into the bean's widths.
        assertArrayEquals(new int[]{0, 0}, line.widths);
    }

    @Test
    public void hiddenAndSizelessLinesAreLeftOutAndEmptyTicketsGetAPlaceholder() {
        // A HIDE line and a line with a null size both print nothing, and a non-empty list of such
        // lines gets no placeholder.
        assertRows(dumpRows(ticket(58, text(TicketTextSize.HIDE, TicketAlign.LEFT, "隐藏"),
                text(null, TicketAlign.LEFT, "无字号"))));

        TicketPrintBean empty = ticket(58);
        // A null line list yields the no-content placeholder row instead of an empty frame.
        empty.setLineList(null);
        assertRows(dumpRows(empty), "|(无内容)                        |");

        TicketPrintBean esc = ticket(58);
        // An empty line list with a DbTicketModel set yields the ESC placeholder row.
        esc.setDbTicketModel(new DbTicketModel());
        assertRows(dumpRows(esc), "|(ESC指令打印，无行内容)         |");
    }

    // ===================== 工具 =====================

    private static TicketPrintBean ticket(int width, AbstractLineBean... lines) {
        TicketPrintBean ticket = new TicketPrintBean();
        ticket.setWidth(width);
        // Copied into an ArrayList so the list can grow or shrink, which the fixed-size
        // Arrays.asList view cannot; only width is set, so the other fields keep their defaults.
        ticket.setLineList(new ArrayList<>(Arrays.asList(lines)));
        return ticket;
    }

    private static SimpleLineBean text(TicketTextSize textSize, TicketAlign align, String text) {
        SimpleLineBean line = new SimpleLineBean();
        line.textSize = textSize;
        line.align = align;
        line.text = text;
        return line;
    }

    private static ColumnLineBean columns(boolean byWidths, int[] widths, String... texts) {
        ColumnLineBean line = new ColumnLineBean();
        line.textSize = TicketTextSize.FONT_SIZE_NORMAL;
        line.isByWidthsPrintLine = byWidths;
        line.widths = widths;
        line.texts = texts;
        return line;
    }

    private static List<String> messages() {
        List<String> messages = new ArrayList<>();
        // Messages come back in logging order, one per dumped ticket.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("小票内容")) {
            messages.add(item.msg);
        }
        return messages;
    }

    private static String[] lines(String message) {
        // split drops the trailing empty string after the final newline, so the last element is
        // the bottom border.
        return message.split("\n");
    }

    /**
     * 记录一张小票，返回上下边框之间的行。
     */
    private static List<String> dumpRows(TicketPrintBean ticket) {
        // Clearing first makes messages().get(0) this ticket's message, since dumpRows runs
        // several times within one test.
        ShadowLog.clear();
        TicketLogUtils.dump("t", ticket);
        String[] lines = lines(messages().get(0));
        // The top border at index 2 and the bottom border must match.
        assertEquals(lines[2], lines[lines.length - 1]);
        // Rows from index 3 up to but not including the bottom border; the list is empty when
        // nothing printed.
        return Arrays.asList(lines).subList(3, lines.length - 1);
    }

    private static void assertRows(List<String> rows, String... expected) {
        assertEquals(Arrays.asList(expected), rows);
    }

}
