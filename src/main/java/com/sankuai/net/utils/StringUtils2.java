/*
 * Null and zero-length text count as empty, but a single space does not.
 */
package com.sankuai.net.utils;

/**
 * 字符串工具。
 */
public final class StringUtils2 {

    private StringUtils2() {
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
