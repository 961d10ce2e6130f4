/*
 * A null-or-zero-length test, the same as CommonTextUtils.isEmpty; a string of whitespace is not
 * empty.
 */
package com.sankuai.ng.commonutils;

/**
 * 字符串工具。
 */
public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
