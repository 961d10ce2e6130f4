/*
 * Converts prices between fen, as long or Integer, and yuan text. Formatting goes through
 * MoneyUtils.formatCents with trailing zeros removed, and parsing goes through
 * MoneyUtils.roundYuanToCents.
 */
package com.sankuai.erp.component.bosshd.common.util;

import android.text.TextUtils;

/**
 * 价格（单位分）与输入文本（单位元）的转换
 */
public final class PriceFormatter {

    private PriceFormatter() {
    }

    /**
     * 分转元，去掉尾部的0，如1050分为"10.5"
     */
    public static String format(long fen) {
        return MoneyUtils.formatCents(fen, true);
    }

    /**
     * 分转元，null时为空串
     */
    public static String formatPrice(Integer fen) {
        return fen == null ? "" : format(fen);
    }

    /**
     * 元转分，输入为空或格式不对时返回null
     */
    public static Integer parsePrice(String yuan) {
        if (TextUtils.isEmpty(yuan)) {
            return null;
        }
        try {
            // Example: "10.5" gives 1050. Text such as "NaN" parses as a double but makes
            // BigDecimal.valueOf throw NumberFormatException, so it also gives null.
            return (int) MoneyUtils.roundYuanToCents(Double.parseDouble(yuan.trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static Integer parse(String yuan) {
        return parsePrice(yuan);
    }

    public static double parseDouble(String value, double defaultValue) {
        // Blank text such as "  " passes this check but fails to parse after trimming, so it still
        // returns the default.
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
