/*
 * Turns raw numbers and strings into display text. Amounts stored in cents become strings with the
 * fullwidth currency sign, a discount value divided by 10 becomes a discount label, and timestamps
 * become date strings in the default locale and time zone. Long strings of characters are masked
 * or split into groups. All methods are static and hold no state, and each formatter object is
 * created anew per call.
 */
package com.sankuai.erp.onlinepay.util;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 格式化 Util
 *
 */
public class FormatUtil {

    /**
     * 格式化钱数
     *
     * @param amount 数量(单位：分)
     * @return 格式化后数据，格式 "￥UU"
     */
    public static String formatCurrency(final long amount) {
        return formatCurrency(amount, false);
    }

    /**
     * 格式化钱数
     *
     * @param amount     数量(单位：分)
     * @param isNegative 是否负数
     * @return 格式化后数据，格式 "￥UU"
     */
    public static String formatCurrency(final long amount, boolean isNegative) {
        //对于零的情况需要去掉格式的0
        DecimalFormat decimalFormat;
        // Zero uses "0.##" and so prints "0" rather than "0.00"; any other amount keeps two
        // decimals, e.g. 150 cents gives "￥1.50".
        if (amount == 0) {
            decimalFormat = new DecimalFormat("0.##");
        } else {
            decimalFormat = new DecimalFormat("0.00");
        }
        String format = decimalFormat.format(amount / 100.0);
        // isNegative only adds a leading minus and the sign of amount is not examined, so -150
        // with isNegative true prints "-￥-1.50".
        return isNegative ? "-\uFFE5" + format : "\uFFE5" + format;
    }

    public static String formatAmount(final long amount) {
        return formatAmount(amount, false);
    }

    public static String formatAmount(final long amount, boolean isNegative) {
        // Unlike formatCurrency, trailing zeros are always dropped here: 150 gives "￥1.5" and 100
        // gives "￥1".
        DecimalFormat decimalFormat = new DecimalFormat("0.##");
        String format = decimalFormat.format(amount / 100.0);
        return isNegative ? "-\uFFE5" + format : "\uFFE5" + format;
    }

    /**
     * 格式化钱数
     *
     * @param amount 数量(单位：分)
     * @return 格式化后数据，格式 "UU"
     */
    public static String formatPlainAmount(final long amount) {
        DecimalFormat decimalFormat = new DecimalFormat("0.##");
        return decimalFormat.format(amount / 100.0);
    }

    /**
     * 格式化折扣
     *
     * @param discount 折扣(单位：%)
     * @return 格式化后数据，格式 "UU"
     */
    public static String formatDiscount(final int discount) {
        DecimalFormat decimalFormat = new DecimalFormat("0.#");
        // Divides by 10, keeps at most one decimal and appends 折: 85 gives "8.5折" and 80 gives
        // "8折".
        return decimalFormat.format(discount / 10.0) + "折";
    }

    /**
     * 格式化整型数据
     *
     * @param amount 数量
     * @return 格式化后数据，格式 "UU"
     */
    public static String formatLong(final long amount) {
        return formatLong(amount, false);
    }

    /**
     * 格式化整型数据
     *
     * @param amount     数量
     * @param isNegative 是否负数
     * @return 格式化后数据，格式 "UU"
     */
    public static String formatLong(final long amount, boolean isNegative) {
        if (isNegative) {
            // Only prefixes a minus, so -5 with isNegative true becomes "--5".
            return "-" + amount;
        } else {
            return String.valueOf(amount);
        }
    }

    /**
     * 格式化时间
     *
     * @param timestamp 时间戳(单位：ms)
     * @return 格式化后数据，格式 "YYYY-MM-DD hh:mm"
     */
    public static String formatDateTime(final long timestamp) {
        // Zero is treated as no time and shown as "-" instead of a date in 1970.
        if (timestamp == 0) {
            return "-";
        } else {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
            Date date = new Date(timestamp);
            return format.format(date);
        }
    }

    /**
     * 格式化时间
     *
     * @param timestamp 时间戳(单位：ms)
     * @return 格式化后数据，格式 "YYYYMMDD"
     */
    public static String formatDateCompact(final long timestamp) {
        if (timestamp == 0) {
            // Zero gives "0" here, unlike the "-" returned by formatDateTime and formatDate.
            return "0";
        } else {
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
            Date date = new Date(timestamp);
            return format.format(date);
        }
    }

    /**
     * 格式化时间
     *
     * @param timestamp 时间戳(单位：ms)
     * @return 格式化后数据，格式 "YYYY-MM-DD"
     */
    public static String formatDate(final long timestamp) {
        if (timestamp == 0) {
            return "-";
        } else {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            Date date = new Date(timestamp);
            return format.format(date);
        }
    }

    /**
     * 对原字符串进行隐藏字符和4-7位掩盖成*
     * @param origin 原字符串
     * @return 处理后字符串
     */
    public static String maskMiddle(String origin) {
        // Null and strings shorter than 7 characters come back unchanged; otherwise indices 3 to 6
        // become '*', so "ABCDEFGHIJ" gives "ABC****HIJ" and "ABCDEFG" gives "ABC****".
        if (origin == null || origin.length() < 7) {
            return origin;
        }
        char[] originChars = origin.toCharArray();

        for (int i = 0; i < originChars.length; i++) {
            if (i >= 3 && i <= 6) {
                originChars[i] = '*';
            }
        }

        return new String(originChars);
    }

    /**
     * 对原字符串进行4位间隔
     * @param origin 原字符串
     * @return 处理后字符串
     */
    public static String groupByFour(String origin) {
        if (origin == null) {
            return origin;
        }
        char[] originChars = origin.toCharArray();
        StringBuilder newPhoneNumber = new StringBuilder();
        for (int i = 0; i < originChars.length; i++) {
            newPhoneNumber.append(originChars[i]);
            // A space follows every fourth character except the last one, so 8 characters give
            // "ABCD EFGH" and 9 give "ABCD EFGH I".
            if (((i + 1) % 4 == 0) && (i + 1 != originChars.length)) {
                newPhoneNumber.append(" ");
            }
        }
        return newPhoneNumber.toString();
    }

    /**
     * 对原字符串进行 3-4-4 间隔
     * @param origin 原字符串
     * @return 处理后字符串
     */
    public static String groupSegmented(String origin) {
        if (origin == null) {
            return origin;
        }
        char[] originChars = origin.toCharArray();
        StringBuilder newPhoneNumber = new StringBuilder();
        for (int i = 0; i < originChars.length; i++) {
            newPhoneNumber.append(originChars[i]);
            // 地区
            if (i == 2) {
                // Spaces after the third and seventh characters give 3-4-rest groups, so
                // "ABCDEFGHIJK" becomes "ABC DEFG HIJK"; a 3-character input ends with a trailing
                // space, because the space is added even at the last index.
                newPhoneNumber.append(" ");
            }
            // 卡段
            if (i == 6) {
                newPhoneNumber.append(" ");
            }
        }
        return newPhoneNumber.toString();
    }

    /**
     * 格式化钱数
     * @param amount 数量(单位：分)
     * @return 格式化后数据，格式 "UU"
     */
    public static String formatDecimalAmount(final long amount) {
        // Produces the same output as formatPlainAmount: at most two decimals and no currency
        // sign.
        DecimalFormat decimalFormat = new DecimalFormat("0.##");
        return decimalFormat.format(amount / 100.0);
    }
}
