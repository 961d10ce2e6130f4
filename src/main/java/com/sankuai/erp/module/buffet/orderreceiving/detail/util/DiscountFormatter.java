/*
 * Converts a one- or two-digit discount code into a label ending in 折, and returns an empty string
 * for anything it cannot read that way.
 */
package com.sankuai.erp.module.buffet.orderreceiving.detail.util;

import android.text.TextUtils;

import java.text.MessageFormat;

public class DiscountFormatter {

    public static String formatDiscount(int discount) {
        // A negative int becomes a string starting with "-", which fails the digits-only check and
        // yields "".
        return formatDiscount(String.valueOf(discount));
    }

    public static String formatDiscount(String discount) {
        // Null, empty and "0" all mean no discount.
        if (TextUtils.isEmpty(discount) || "0".equals(discount)) {
            //no discount
            return "";
        }

        if (!TextUtils.isDigitsOnly(discount)) {
            return "";
        }

        // Three or more digits are rejected, so "100" and "123" both give "".
        if (discount.length() > 2) {
            return "";
        }

        char intPart = '0';
        char floatPart = '0';

        // Two digits split into whole and tenth: "85" gives 8.5折 and "80" gives 8折. A single digit
        // is a tenth only: "5" gives 0.5折.
        if (discount.length() == 2) {
            intPart = discount.charAt(0);
            floatPart = discount.charAt(1);
        } else if (discount.length() == 1) {
            floatPart = discount.charAt(0);
        }
        if (floatPart == '0') {
            return MessageFormat.format("{0}折", intPart);
        }
        return MessageFormat.format("{0}.{1}折", intPart, floatPart);
    }
}
