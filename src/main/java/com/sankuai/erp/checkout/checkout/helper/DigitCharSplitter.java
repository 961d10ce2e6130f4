/*
 * Formats an amount in yuan through ChineseAmountFormatter and returns each character of the
 * result as its own string, in order, for display one character at a time.
 */
package com.sankuai.erp.checkout.checkout.helper;

import com.sankuai.erp.media.util.ChineseAmountFormatter;

import java.util.LinkedList;

public class DigitCharSplitter {

    /**
     * 将金额格式化后的字符串拆成单个字符的列表
     *
     * @param value 金额
     * @return 每个字符一项的列表
     */
    public static LinkedList<String> splitToChars(int value) {
        // Every char of the formatted text becomes an entry, including any symbol or separator it
        // contains.
        final char[] RMBChars = ChineseAmountFormatter.formatYuan(value).toCharArray();
        LinkedList<String> digits = new LinkedList<>();
        for (char digit : RMBChars) {
            digits.add(String.valueOf(digit));
        }
        return digits;
    }
}
