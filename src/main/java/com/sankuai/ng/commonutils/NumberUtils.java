/*
 * Int parsing that returns a default instead of throwing.
 */
package com.sankuai.ng.commonutils;

/**
 * 数字解析工具。
 */
public final class NumberUtils {

    private NumberUtils() {
    }

    /**
     * 解析失败（含 null、空串）时返回默认值。
     */
    public static int parseInt(String text, int defaultValue) {
        if (text == null) {
            return defaultValue;
        }
        try {
            // The text is trimmed first, so " 42 " gives 42. "4.2", "" and "3000000000" (above the
            // int range) all throw NumberFormatException and yield the default.
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
