/*
 * Null-safe equality: two nulls are equal, a null and a non-null are not, and otherwise the first
 * argument's equals decides.
 */
package com.sankuai.erp.component.table.util;

public class ObjectEqualUtils {

    private ObjectEqualUtils() {
        throw new UnsupportedOperationException("u do not instance ObjectEqualUtils!!!");
    }

    public static boolean isEqual(Object o1, Object o2) {
        if (o1 == null) {
            return o2 == null;
        } else {
            return o1.equals(o2);
        }
    }

}
