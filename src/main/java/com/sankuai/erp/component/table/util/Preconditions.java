/*
 * Null check that throws NullPointerException on null and otherwise returns the argument, so it
 * can wrap an expression inline.
 */
package com.sankuai.erp.component.table.util;

/**
 * description: 断言类
 */

public final class Preconditions {

    public static <T> T requireNonNull(T t) {
        if (t == null) {
            throw new NullPointerException();
        }
        return t;
    }

}
