/*
 * Formats two-digit discount values as text and masks phone numbers by position. Both methods are
 * static and share no state.
 */
package com.sankuai.erp.checkout.util;

import android.text.TextUtils;

import java.text.MessageFormat;

public class CheckoutFormatUtils {
    /**
     * 格式化折扣。
     * Tip: 不考虑大于 9.9 折的格式化
     * 例如 93 格式化为 “9.3折”， 90 格式化为 “9折”， 100 不格式化
     *
     * @param discount 原始折扣，97折传入97
     * @return 格式化的折扣结果
     */
    public static String formatDiscount(String discount) {
        // "0" is rejected here. Otherwise it would fall through to the single-digit branch and
        // produce "0折".
        if (TextUtils.isEmpty(discount) || "0".equals(discount)) {
            return "";
        }
        // Also rejects negative ints from the int overload. For example, -5 becomes "-5", which
        // fails this check and returns "".
        if (!TextUtils.isDigitsOnly(discount)) {
            return "";
        }
        // Three or more digits return "". For example, "100" gives "".
        if (discount.length() > 2) {
            return "";
        }
        char f = '0';
        char l = '0';
        // For "93", f becomes '9' and l becomes '3', giving "9.3折". For "07", the result is
        // "0.7折".
        if (discount.length() == 2) {
            f = discount.charAt(0);
            l = discount.charAt(1);
        } else {
            // 单个数字视为小数位，例如 5 格式化为 “0.5折”
            l = discount.charAt(0);
        }

        // A zero second digit drops the decimal part. For example, "90" gives "9折".
        if (l == '0') {
            return MessageFormat.format("{0}折", f);
        }
        return MessageFormat.format("{0}.{1}折", f, l);
    }

    public static String formatDiscount(int discount) {
        return formatDiscount(String.valueOf(discount));
    }

    /**
     * 用户手机号脱敏，第 4 至 7 位替换为 *
     *
     * @param phone 手机号
     */
    public static String maskMiddleDigits(String phone) {
        // Null, and strings shorter than seven characters, are returned unchanged, with no
        // masking.
        if (phone == null || phone.length() < 7) {
            return phone;
        }
        char[] chars = phone.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            // Only indices 3 to 6 are replaced. For example, "12345678901" becomes "123****8901",
            // and a 7-character "1234567" becomes "123****".
            if (i >= 3 && i <= 6) {
                chars[i] = '*';
            }
        }
        return new String(chars);
    }
}
