/*
 * Cuts text into printer rows measured in print columns via StringUtils.getStringLength;
 * StringUtils.getRowNum calls it repeatedly to count rows.
 */
package com.talvatia.pay.device.command;

import com.talvatia.pay.device.utils.StringUtils;

/**
 * ESC 打印指令。
 */
public class ESCCommand {

    /**
     * 取 text 中 consumed 之后的下一段，宽度不超过 size 个打印列。
     *
     * @return 文字已取完，或下一个字符本身就超过 size 时返回 ""
     */
    public static String getSubString(String text, String consumed, int size) {
        // Only the length of consumed is used, as the index where the next piece starts.
        int start = consumed.length();
        int end = start;
        int used = 0;
        while (end < text.length()) {
            used += StringUtils.getStringLength(text.substring(end, end + 1));
            // Stops before the character that would push past size: for text ab中 and size 3, a
            // gives 1, b gives 2, 中 gives 4, so ab is returned.
            if (used > size) {
                break;
            }
            end++;
        }
        return text.substring(start, end);
    }

}
