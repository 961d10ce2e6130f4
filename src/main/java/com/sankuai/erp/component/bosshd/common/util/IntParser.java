/*
 * Lenient int and long parsing: null, or text that fails to parse, gives the caller's default.
 * parse and parseOrDefault are aliases of parseInt.
 */
package com.sankuai.erp.component.bosshd.common.util;

/**
 * 字符串转数字，格式不对时返回默认值
 */
public final class IntParser {

    private IntParser() {
    }

    public static int parseInt(String value, int defaultValue) {
        if (value == null) {
            return defaultValue;
        }
        try {
            // Surrounding spaces are trimmed, so " 42 " gives 42. "4.2", or "2147483648", which is
            // out of int range, gives the default.
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static int parse(String value, int defaultValue) {
        return parseInt(value, defaultValue);
    }

    public static int parseOrDefault(String value, int defaultValue) {
        return parseInt(value, defaultValue);
    }

    /**
     * The one-argument form uses 0 as its default.
     */
    public static long parseLong(String value) {
        return parseLong(value, 0L);
    }

    public static long parseLong(String value, long defaultValue) {
        if (value == null) {
            return defaultValue;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
