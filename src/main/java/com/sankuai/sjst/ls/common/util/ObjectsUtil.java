/*
 * Equality that accepts null: two nulls are equal, and otherwise a's equals decides.
 */
package com.sankuai.sjst.ls.common.util;

/**
 * 对象比较
 */
public class ObjectsUtil {

    private ObjectsUtil() {
    }

    public static boolean safeEquals(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
