/*
 * Formats discount codes as Chinese "折" labels and masks the middle of code strings for display.
 * Discount codes are read digit by digit; any input outside one or two digits gives an empty
 * string.
 */
package com.sankuai.erp.component.order.util;

import android.text.TextUtils;

import java.text.MessageFormat;

public class PriceFormatter {

    public static String formatDiscount(String code) {
        // 0, empty and null all mean no discount and give "".
        if (TextUtils.isEmpty(code) || "0".equals(code)) {
            return "";
        }

        if (!TextUtils.isDigitsOnly(code)) {
            return "";
        }

        // Three or more digits, such as 100, give "".
        if (code.length() > 2) {
            return "";
        }

        char fenwei = '0';
        char gewei;

        if (code.length() == 2) {
            fenwei = code.charAt(0);
            gewei = code.charAt(1);
        } else {
            gewei = code.charAt(0);
        }

        if (gewei == '0') {
            // Example: "80" gives "8折"; "00" passes the earlier checks and gives "0折".
            return MessageFormat.format("{0}折", fenwei);
        } else {
            // Example: "85" gives "8.5折". A single digit "5" keeps fenwei '0' and gives "0.5折".
            return MessageFormat.format("{0}.{1}折", fenwei, gewei);
        }
    }

    public static String formatDiscountCode(int discountCode) {
        // Negative codes turn into strings starting with "-" and fail the digits-only check, so
        // they give "".
        return formatDiscount(String.valueOf(discountCode));
    }

    /**
     * 将第 4 到第 7 位字符替换为 *，长度不足 7 时原样返回
     */
    public static String maskMiddleDigits(String code) {
        // null is returned as null.
        if (code == null || code.length() < 7) {
            return code;
        }

        char[] chars = code.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            // Positions 3 to 6 are masked: "13812345678" gives "138****5678", and a 7-character
            // code gives its first three characters plus "****".
            if (i < 3 || i > 6) {
                continue;
            }
            chars[i] = '*';
        }

        return new String(chars);
    }

}
