/*
 * Formats a card number for display by inserting a space after every fourth character.
 */
package com.sankuai.erp.module.onlineorder.util;

import android.text.TextUtils;

/**
 * 银行卡显示格式化，每四位加空格
 */
public class BankCardFormatter {

    public static String formatWithSpaces(String cardNo) {
        if (TextUtils.isEmpty(cardNo)) {
            return "";
        }
        StringBuffer finalStr = new StringBuffer();
        int subLen = 1; //刚开头需要先判断一下，保证第一个会在 = 4的时候显示空格
        for (int i = 0; i < cardNo.length(); i++) {
            char digit = cardNo.charAt(i);
            finalStr.append(digit);
            // subLen equals i + 1 when tested, so a space follows characters 4, 8, 12 and so on,
            // but never the last one: 12345678 becomes 1234 5678, and 123456789 becomes 1234 5678
            // 9.
            if (subLen++ % 4 == 0 && i != 0 && (i != cardNo.length() - 1)) {
                finalStr.append(" ");
            }
        }
        return finalStr.toString();
    }
}
