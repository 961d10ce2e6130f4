/*
 * Null-tolerant string checks: isEmpty treats only null and zero length as empty, while isBlank
 * also counts strings that trim to nothing, such as "  ".
 */
package com.sankuai.sjst.platform.common.util;

/**
 * 字符串判断
 */
public class StringUtils {

    private StringUtils() {
    }

    public static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    public static boolean isBlank(String value) {
        return value == null || value.trim().isEmpty();
    }

    public static boolean isNotBlank(String value) {
        return !isBlank(value);
    }
}
