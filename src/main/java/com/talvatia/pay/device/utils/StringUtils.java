/*
 * Measures strings in printer columns and counts the rows a string wraps to, cutting rows the same
 * way ESCCommand.getSubString does.
 */
package com.talvatia.pay.device.utils;

import com.talvatia.pay.device.command.ESCCommand;

/**
 * 字符串打印宽度工具。
 */
public class StringUtils {

    /**
     * 打印列数：U+007F 以上的字符（中文、全角符号）占 2 列，其他占 1 列；null 为 0。
     */
    public static int getStringLength(String text) {
        if (text == null) {
            return 0;
        }
        int length = 0;
        for (int i = 0; i < text.length(); i++) {
            // Each char is counted alone, so a surrogate pair counts 4 columns.
            length += text.charAt(i) > 0x7F ? 2 : 1;
        }
        return length;
    }

    /**
     * 按 {@link ESCCommand#getSubString} 的切法，text 每行 size 列时所占行数；一个字符也放不下时一字一行。
     */
    public static int getRowNum(String text, int size) {
        int rows = 0;
        for (int used = 0; used < text.length(); rows++) {
            // Advances by the piece taken, or by one character when even one is wider than size,
            // so the loop always ends; for 一二三 at size 3 each row holds one character, giving 3
            // rows. Empty text gives 0 rows, and text must not be null here.
            used += Math.max(ESCCommand.getSubString(text, text.substring(0, used), size).length(), 1);
        }
        return rows;
    }

}
