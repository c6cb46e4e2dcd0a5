/*
 * Renders a TicketPrintBean as a bordered, fixed-width block of text and writes it to the Android
 * debug log, so a ticket's layout can be checked without printing it. ticketText builds a metadata
 * header, a top border, one |...| row per output line and a closing border. appendLine sends each
 * line bean to a renderer by its type code: plain text, barcode, QR and image placeholders go
 * through appendText, and column lines go through appendColumns or appendLeftRight. Characters per
 * row come from the paper width via lineSize, divided by the font multiplier from fontTimes. All
 * members are static and share no mutable state.
 */
package com.talvatia.pay.device.utils;

import android.text.TextUtils;
import android.util.Log;

import com.talvatia.pay.device.Constants;
import com.talvatia.pay.device.bean.AbstractLineBean;
import com.talvatia.pay.device.bean.BarCodeBean;
import com.talvatia.pay.device.bean.ColumnLineBean;
import com.talvatia.pay.device.bean.QrcodeBean;
import com.talvatia.pay.device.bean.SimpleLineBean;
import com.talvatia.pay.device.bean.TicketImageBean;
import com.talvatia.pay.device.bean.TicketPrintBean;
import com.talvatia.pay.device.command.ESCCommand;
import com.talvatia.pay.device.constants.TicketAlign;
import com.talvatia.pay.device.constants.TicketTextSize;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * 小票内容日志（控制台字符排版）。
 * <p>
 * 按 {@link TicketPrintBean} 的行列表，用等宽字符 + 边框线模拟纸宽行式。
 */
public class TicketLogUtils {

    private static final String TAG = "小票内容";

    /**
     * 列间边距。
     */
    private static final int MARGIN_SIZE = 1;

    /**
     * 每行最大循环行数（防超长文本无限循环）。
     */
    private static final int MAX_ROW = 200;

    // ===================== 对外入口 =====================

    public static void dump(String title, TicketPrintBean ticket) {
        // The title and the rendered ticket go out as one log entry, so the block stays together
        // in the log.
        Log.d(TAG, title + "\n" + ticketText(ticket));
    }

    public static void dump(String title, Collection<TicketPrintBean> ticketList) {
        int index = 0;
        for (TicketPrintBean ticket : ticketList) {
            // The pre-increment numbers tickets from 1, so the second of three gets a title like
            // "Order (2/3)".
            dump(title + " (" + ++index + "/" + ticketList.size() + ")", ticket);
        }
    }

    // ===================== 内部：排版 =====================

    private static String ticketText(TicketPrintBean ticket) {
        // totalSize is the inner width of every bordered row; for example, 58 uses a Constants
        // value, 76 gives 38 and any other width gives 46.
        int totalSize = lineSize(ticket.getWidth());
        StringBuilder text = new StringBuilder();
        text.append(meta(ticket, totalSize)).append('\n');
        String border = border(totalSize);
        text.append(border);
        List<AbstractLineBean> lineList = ticket.getLineList();
        // With no line beans, a single placeholder row is still written between the borders, so
        // the box never collapses.
        if (lineList == null || lineList.isEmpty()) {
            // A non-null db ticket model is taken to mean the ticket is printed from ESC commands,
            // so the placeholder says so instead of "no content".
            text.append(row(ticket.getDbTicketModel() != null
                    ? "(ESC指令打印，无行内容)" : "(无内容)", totalSize));
        } else {
            for (AbstractLineBean bean : lineList) {
                appendLine(text, ticket.getWidth(), totalSize, bean);
            }
        }
        text.append(border);
        return text.toString();
    }

    /**
     * 元数据：纸宽、份数、单据类型、打印机等。
     */
    private static String meta(TicketPrintBean ticket, int totalSize) {
        StringBuilder sb = new StringBuilder();
        sb.append("纸宽=").append(ticket.getWidth()).append("mm(").append(totalSize).append("字/行)")
                .append(" 份数=").append(ticket.getPrintCount())
                .append(" 单据类型=").append(printTypeName(ticket.getPrintType()))
                .append(" printId=").append(ticket.printId)
                .append(" actionId=").append(ticket.getActionId())
                .append(" 打印机=").append(ticket.deviceType == null ? "不限(所有打印机)" : ticket.deviceType.name());
        // The host is only added when set; a null deviceType is shown as "any printer" rather than
        // being omitted.
        if (!TextUtils.isEmpty(ticket.printerHost)) {
            sb.append(" host=").append(ticket.printerHost);
        }
        return sb.toString();
    }

    /**
     * 按行类型分发。
     */
    private static void appendLine(StringBuilder text, int width, int totalSize, AbstractLineBean bean) {
        // Null beans, beans without a text size and HIDE lines produce no row at all, not even a
        // blank one.
        if (bean == null || bean.textSize == null || bean.textSize == TicketTextSize.HIDE) {
            return;
        }
        // Each cast below relies on getType returning the code of the matching bean subclass; an
        // unmatched code only logs an "unknown type" row.
        switch (bean.getType()) {
            case 1: {
                ColumnLineBean columnLineBean = (ColumnLineBean) bean;
                if (columnLineBean.texts == null || columnLineBean.texts.length == 0) {
                    return;
                }
                // 非按宽度打印且多于 1 列 → 左右对齐，否则按列排版
                if (columnLineBean.isByWidthsPrintLine || columnLineBean.texts.length <= 1) {
                    appendColumns(text, width, totalSize, columnLineBean);
                } else {
                    // Only texts[0] and texts[1] are used here, because this branch is reached
                    // only when there are at least two texts.
                    appendLeftRight(text, width, totalSize, columnLineBean);
                }
                break;
            }
            case 0: {
                SimpleLineBean simpleLineBean = (SimpleLineBean) bean;
                // 每行字数按字体倍率缩减
                int perSize = totalSize / fontTimes(simpleLineBean.textSize, width);
                appendText(text, simpleLineBean.text, simpleLineBean.align, perSize, totalSize);
                break;
            }
            case 2: {
                QrcodeBean qrcodeBean = (QrcodeBean) bean;
                // QR and barcode lines are logged as bracketed text with full-width wrapping,
                // ignoring the font multiplier.
                appendText(text, "[二维码] " + qrcodeBean.qrcoddeStr, qrcodeBean.align, totalSize, totalSize);
                break;
            }
            case 4: {
                BarCodeBean barCodeBean = (BarCodeBean) bean;
                appendText(text, "[条形码 高" + barCodeBean.barHeight + " 块宽" + barCodeBean.barWidth + "] "
                        + barCodeBean.content, barCodeBean.align, totalSize, totalSize);
                break;
            }
            case 3: {
                // 图片行：输出尺寸与附带数据
                TicketImageBean imageBean = (TicketImageBean) bean;
                StringBuilder sb = new StringBuilder("[图片");
                // A recycled bitmap is treated like a missing one, because its dimensions are not
                // read after recycling.
                if (imageBean.image != null && !imageBean.image.isRecycled()) {
                    sb.append(" ").append(imageBean.image.getWidth()).append("x").append(imageBean.image.getHeight());
                } else {
                    sb.append(" 无bitmap");
                }
                sb.append("]");
                if (!TextUtils.isEmpty(imageBean.qrData)) {
                    sb.append(" 二维码=").append(imageBean.qrData);
                }
                if (!TextUtils.isEmpty(imageBean.url)) {
                    sb.append(" url=").append(imageBean.url);
                }
                if (!TextUtils.isEmpty(imageBean.originJson)) {
                    sb.append(" 原始数据=").append(imageBean.originJson);
                }
                appendText(text, sb.toString(), imageBean.align, totalSize, totalSize);
                break;
            }
            default:
                appendText(text, "[未知行类型 type=" + bean.getType() + "]", TicketAlign.LEFT, totalSize, totalSize);
                break;
        }
    }

    /**
     * 多列：按 widths 权重算每列宽度，各列分别换行并对齐。
     * RIGHT 对齐的最后一列顶到行尾。
     */
    private static void appendColumns(StringBuilder text, int width, int totalSize, ColumnLineBean columnLineBean) {
        // Column widths are computed in printed characters and divided by times, so a wider font
        // gives each column fewer characters.
        int times = fontTimes(columnLineBean.textSize, width);
        String[] texts = columnLineBean.texts;
        int n = texts.length;
        int[] weights = columnLineBean.widths;
        // Missing or mismatched widths and aligns arrays fall back to equal weights and LEFT
        // alignment, so the loops below can index every column safely.
        if (weights == null || weights.length != n) {
            weights = new int[n];
            Arrays.fill(weights, 1);
        }
        TicketAlign[] aligns = columnLineBean.aligns;
        if (aligns == null || aligns.length != n) {
            aligns = new TicketAlign[n];
            Arrays.fill(aligns, TicketAlign.LEFT);
        }
        int wSum = 0;
        for (int w : weights) {
            wSum += w;
        }
        // When weights sum to zero or less, columns are split evenly.
        if (wSum <= 0) {
            weights = new int[n];
            Arrays.fill(weights, 1);
            wSum = n;
        }
        // 各列每行可容纳字数（按字体倍率缩减）
        int[] sizes = new int[n];
        int maxRow = 1;
        for (int i = 0; i < n; i++) {
            // gridWidth reserves one margin, scaled by the font multiplier, between each pair of
            // adjacent columns.
            int gridWidth = MARGIN_SIZE * times * (n - 1);
            // For example, with totalSize 46, times 1 and weights {2,1,1}, gridWidth is 2 and the
            // widths are floor(44*0.5)=22, floor(44*0.25)=11 and 11.
            int columns = (int) Math.floor((totalSize - gridWidth) * ((float) weights[i] / wSum));
            // Each column gets at least one character, so very small weights still make progress
            // when wrapping.
            sizes[i] = Math.max(columns / times, 1);
            String cell = nullToEmpty(texts[i]);
            int row = StringUtils.getRowNum(cell, sizes[i]);
            if (maxRow < row) {
                maxRow = row;
            }
        }
        // consumed holds the prefix of each column's text already printed; subString continues
        // after it on the next row.
        String[] consumed = new String[n];
        Arrays.fill(consumed, "");
        // Every column advances on each row until the tallest column is exhausted; rows beyond
        // MAX_ROW are dropped.
        for (int r = 0; r < maxRow && r < MAX_ROW; r++) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < n; i++) {
                String seg = subString(nullToEmpty(texts[i]), consumed[i], sizes[i]);
                consumed[i] = consumed[i] + seg;
                String resultStr;
                if (aligns[i] == TicketAlign.RIGHT) {
                    resultStr = align(seg, TicketAlign.RIGHT, sizes[i]);
                    // For the last column, the gap pushes the right-aligned cell to the end of the
                    // line; for example, 33 characters already built plus an 11-character cell on
                    // a 46-wide line leaves a gap of 2.
                    int gap = totalSize / times - (StringUtils.getStringLength(resultStr)
                            + StringUtils.getStringLength(sb.toString()));
                    // A RIGHT-aligned column that is not the last one gets a fixed two-space gap
                    // instead of reaching the line end.
                    if (i < n - 1) {
                        gap = 2; // 中间列：留 2 字符间隔
                    }
                    appendSpaces(sb, gap);
                } else {
                    resultStr = align(seg, aligns[i], sizes[i]);
                }
                sb.append(resultStr);
            }
            String rowContent = sb.toString();
            // Rows made only of spaces, which appear when every column is already exhausted, are
            // skipped.
            if (!TextUtils.isEmpty(rowContent.trim())) {
                text.append(row(rowContent, totalSize));
            }
        }
    }

    /**
     * 左右两列：左列换行，最后一行右侧追加右列；放不下时右列单独成行右对齐。
     */
    private static void appendLeftRight(StringBuilder text, int width, int totalSize, ColumnLineBean columnLineBean) {
        int times = fontTimes(columnLineBean.textSize, width);
        int size = totalSize / times;
        // The trailing space on the left text keeps at least one space before the right text when
        // both share a row.
        String leftText = nullToEmpty(columnLineBean.texts[0]) + " ";
        String rightText = nullToEmpty(columnLineBean.texts[1]);
        int rightLen = StringUtils.getStringLength(rightText);
        // Only the left text is wrapped; the right text is placed at the end of its last row.
        int maxRow = StringUtils.getRowNum(leftText, size);
        StringBuilder consumed = new StringBuilder();
        boolean right = false;
        for (int rowIndex = 0; rowIndex < maxRow && rowIndex < MAX_ROW; rowIndex++) {
            String seg = subString(leftText, consumed.toString(), size);
            consumed.append(seg);
            StringBuilder rowContent = new StringBuilder(seg);
            if (rowIndex == maxRow - 1) {
                // 最后 1 行：对齐追加
                int space = (totalSize - (StringUtils.getStringLength(seg) + rightLen) * times) / times;
                // A negative space means the right text does not fit next to the last left row, so
                // right stays false and the text gets a row of its own.
                if (space >= 0) {
                    appendSpaces(rowContent, space);
                    rowContent.append(rightText);
                    right = true;
                }
            }
            String content = rowContent.toString();
            if (!TextUtils.isEmpty(content.trim())) {
                text.append(row(content, totalSize));
            }
        }
        if (!right) {
            // 装不下内容：单独一行右对齐
            text.append(row(align(rightText, TicketAlign.RIGHT, size), totalSize));
        }
    }

    /**
     * 普通文字按每行字数换行。
     */
    private static void appendText(StringBuilder text, String content, TicketAlign align, int perSize, int totalSize) {
        content = nullToEmpty(content);
        // An empty or null text still takes up one blank row, keeping blank lines visible in the
        // log.
        if (TextUtils.isEmpty(content)) {
            text.append(row("", totalSize));
            return;
        }
        String sub = "";
        // The loop compares String lengths against the consumed prefix, so each pass has to add at
        // least one character to end.
        while (sub.length() < content.length()) {
            String seg = ESCCommand.getSubString(content, sub, perSize);
            if (TextUtils.isEmpty(seg) && sub.length() < content.length()) {
                seg = content.substring(sub.length(), sub.length() + 1); // 日志兜底：一个字符也放不下时强取 1 个字符
            }
            sub = sub + seg;
            // Each segment is aligned across the whole totalSize, not across perSize, so big-font
            // text is centred or right-aligned on the full row.
            String aligned = align(seg, align, totalSize);
            text.append(row(aligned, totalSize));
        }
    }

    /**
     * 取下一段文字；一个字符也放不下时强取 1 个字符，避免死循环。
     */
    private static String subString(String text, String consumed, int size) {
        // If ESCCommand.getSubString returns nothing while text remains, one character is taken
        // anyway, so callers always move forward.
        String seg = ESCCommand.getSubString(text, consumed, size);
        return TextUtils.isEmpty(seg) && consumed.length() < text.length()
                ? text.substring(consumed.length(), consumed.length() + 1) : seg;
    }

    /**
     * 单元格字符串对齐：宽度不足时原样返回。
     */
    private static String align(String text, TicketAlign align, int perSize) {
        text = nullToEmpty(text);
        // Lengths come from StringUtils.getStringLength, so padding follows that measure rather
        // than the Java char count.
        int diff = perSize - StringUtils.getStringLength(text);
        if (diff <= 0) {
            return text;
        }
        StringBuilder sb = new StringBuilder();
        if (align == TicketAlign.CENTER) {
            // An odd gap puts the extra space on the right; for example, 7 spare characters become
            // 3 on the left and 4 on the right.
            int left = diff / 2;
            appendSpaces(sb, left);
            sb.append(text);
            appendSpaces(sb, diff - left);
        } else if (align == TicketAlign.RIGHT) {
            appendSpaces(sb, diff);
            sb.append(text);
        } else {
            sb.append(text);
            appendSpaces(sb, diff);
        }
        return sb.toString();
    }

    /**
     * 一行（内容过长不截断）。
     */
    private static String row(String text, int totalSize) {
        StringBuilder sb = new StringBuilder("|");
        sb.append(nullToEmpty(text));
        // Text longer than totalSize gives a negative count, which appends nothing, so the right
        // border shifts instead of the text being cut.
        appendSpaces(sb, totalSize - StringUtils.getStringLength(text));
        sb.append("|\n");
        return sb.toString();
    }

    /**
     * 边框线。
     */
    private static String border(int totalSize) {
        StringBuilder border = new StringBuilder("+");
        appendChars(border, totalSize, '-');
        border.append("+\n");
        return border.toString();
    }

    // ===================== 工具 =====================

    private static void appendSpaces(StringBuilder sb, int count) {
        appendChars(sb, count, ' ');
    }

    private static void appendChars(StringBuilder sb, int count, char fill) {
        // A count of zero or below appends nothing; row and the column gap calculation rely on
        // this for overflowing content.
        for (int i = 0; i < count; i++) {
            sb.append(fill);
        }
    }

    /**
     * 文字放大倍率（76mm 纸宽固定为 1）。
     */
    private static int fontTimes(TicketTextSize textSize, int paperWidth) {
        // On 76 mm paper every size renders at multiplier 1, and a null size also counts as
        // normal.
        if (textSize == null || paperWidth == 76) {
            return 1;
        }
        // Any size other than the ones tested here falls through to multiplier 1.
        if (textSize == TicketTextSize.FONT_SIZE_MAX_BIG) {
            return 3;
        }
        if (textSize == TicketTextSize.FONT_SIZE_BIG || textSize == TicketTextSize.FONT_SIZE_WIDTH_X1) {
            return 2;
        }
        return 1;
    }

    /**
     * 纸宽 mm → 一行字符数。
     */
    private static int lineSize(int width) {
        int lineSize;
        if (width == 58) {
            lineSize = Constants.LineSize.WIDTH_58_LINE_SIZE;
        } else if (width == 76) {
            lineSize = 38;
        } else {
            // Any width other than 58 or 76, including zero or unexpected values, uses the
            // 46-character layout.
            lineSize = 46;
        }
        return lineSize;
    }

    /**
     * 单据类型码 → 中文名称，便于核对。
     */
    private static String printTypeName(String printType) {
        if (TextUtils.isEmpty(printType)) {
            return "未设置";
        }
        // The codes "01" to "07" map to readable names; any other non-empty code is shown
        // unchanged.
        switch (printType) {
            case "01":
                return "标签";
            case "02":
                return "客单";
            case "03":
                return "制作单";
            case "04":
                return "退菜单";
            case "05":
                return "加菜单";
            case "06":
                return "催菜单";
            case "07":
                return "预结单/结账单";
            default:
                return printType;
        }
    }

    /**
     * Used throughout so null texts from beans render as empty cells instead of the literal
     * "null".
     */
    private static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

}
