/*
 * Static string helpers for emptiness checks, empty values and equality that tolerates null.
 */
package com.sankuai.erp.diagnosis.utils;

/**
 * @description: 字符串帮助类
 */
public final class StringUtils2 {
    private StringUtils2() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    public static String emptyString() {
        return "";
    }

    public static String[] emptyStringArray() {
        return new String[0];
    }

    public static boolean equalsNullSafe(String a, String b) {
        // Two nulls are equal, but null and an empty string are not.
        return (a == null) ? (b == null) : a.equals(b);
    }
}
