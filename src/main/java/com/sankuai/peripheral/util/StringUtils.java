/*
 * isEmpty treats null and zero-length text alike; whitespace-only text does not count as empty.
 */
package com.sankuai.peripheral.util;

/**
 * 字符串工具。
 */
public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
