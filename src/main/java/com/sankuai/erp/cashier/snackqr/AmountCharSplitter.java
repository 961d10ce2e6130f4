/*
 * Turns a yuan amount into its formatted text, split into single-character strings kept in order.
 */
package com.sankuai.erp.cashier.snackqr;

import com.sankuai.erp.media.util.ChineseAmountFormatter;

import java.util.LinkedList;

public class AmountCharSplitter {

    public static LinkedList<String> splitAmountChars(int yuan) {

        String tranAmount = ChineseAmountFormatter.formatYuan(yuan);
        char[] chars = tranAmount.toCharArray();
        LinkedList<String> strings = new LinkedList<>();
        // Three formatted characters give three entries; empty text gives an empty list.
        for (char aChar : chars) {
            strings.add(String.valueOf(aChar));
        }
        return strings;
    }
}
