/*
 * Null-safe equality: two nulls are equal; otherwise a's equals method decides.
 */
package com.sankuai.erp.component.bosshd.common.util;

/**
 * 可为null的对象比较
 */
public final class CompareUtils {

    private CompareUtils() {
    }

    public static boolean isEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
