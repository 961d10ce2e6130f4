package com.sankuai.erp.module.vip.util;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FormatUtils {

    /**
     * A single shared instance. The formatting methods below create their own instances on each
     * call.
     */
    public static final DecimalFormat DECIMAL_FORMAT = new DecimalFormat("0.##");

    /**
     * 格式化金额（分→元，保留2位小数）
     *
     * @param fen 金额，单位分
     * @return 例：100 → "￥1.00"，150 → "￥1.50"
     */
    public static String formatYuan(long fen) {
        return formatYuanSigned(fen, false);
    }

    /**
     * 格式化金额（分→元，保留2位小数），支持符号
     *
     * @param fen      金额，单位分
     * @param negative 是否为负数
     * @return 例：100, false → "￥1.00"，100, true → "-￥1.00"
     */
    public static String formatYuanSigned(long fen, boolean negative) {
        // Zero uses "0.##", so 0 gives "￥0", while 5 gives "￥0.05". fen is taken as a magnitude:
        // the minus sign comes only from negative, so -100 with true gives "-￥-1.00".
        DecimalFormat format = new DecimalFormat("0.00");
        if (fen == 0) {
            format = new DecimalFormat("0.##");
        }
        String amount = format.format(fen / 100.0);
        if (negative) {
            return "-￥" + amount;
        } else {
            return "￥" + amount;
        }
    }

    public static String formatYuanCompact(long fen) {
        return formatYuanCompactSigned(fen, false);
    }

    /**
     * Trailing zeros are dropped: 150 → "￥1.5", 100 → "￥1". The sign rule is the same as
     * formatYuanSigned.
     */
    public static String formatYuanCompactSigned(long fen, boolean negative) {
        DecimalFormat format = new DecimalFormat("0.##");
        String amount = format.format(fen / 100.0);
        if (negative) {
            return "-￥" + amount;
        } else {
            return "￥" + amount;
        }
    }

    /**
     * 格式化金额（分→元，最多保留2位小数），不带￥符号
     *
     * @param fen 金额，单位分
     * @return 例：100 → "1"，150 → "1.5"
     */
    public static String formatDecimal(long fen) {
        DecimalFormat format = new DecimalFormat("0.##");
        return format.format(fen / 100.0);
    }

    /**
     * 将数值转为字符串
     *
     * @param num 输入数值
     * @return 例：100 -> "100"
     */
    public static String formatRaw(long num) {
        return formatRawSigned(num, false);
    }

    /**
     * 将数值转为字符串，支持符号
     *
     * @param num    输入数值
     * @param negative 是否为负数
     * @return 例：100, false -> "100"，100, true -> "-100"
     */
    public static String formatRawSigned(long num, boolean negative) {
        // num is a magnitude. Passing a negative num with true gives "--5".
        if (negative) {
            return "-" + num;
        }
        return String.valueOf(num);
    }

    /**
     * 格式化时间戳（毫秒→日期时间）
     *
     * @param timestampMs 时间戳（毫秒）
     * @return 格式为 "yyyy-MM-dd HH:mm"
     */
    public static String formatDateTime(long timestampMs) {
        // 0 means "no time" and is shown as "-". Formatting uses the device's default time zone
        // and locale.
        if (timestampMs == 0) return "-";
        // A new instance is created on each call, so no SimpleDateFormat is shared between
        // threads.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        return sdf.format(new Date(timestampMs));
    }

    /**
     * 格式化时间戳（毫秒→日期）
     *
     * @param timestampMs 时间戳（毫秒）
     * @return 格式为 "yyyy-MM-dd"
     */
    public static String formatDate(long timestampMs) {
        // Uses the same 0 and time-zone rules as formatDateTime.
        if (timestampMs == 0) return "-";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return sdf.format(new Date(timestampMs));
    }
}
