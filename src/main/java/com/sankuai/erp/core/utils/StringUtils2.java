/*
 * String checks that treat null like any other value.
 */
package com.sankuai.erp.core.utils;

/**
 * 字符串工具
 */
public class StringUtils2 {

    public static boolean isEmpty(String text) {
        // null and "" count as empty, but " " does not.
        return text == null || text.length() == 0;
    }

    public static boolean isEqual(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
