/*
 * checkNotNull returns its argument unchanged, so it can wrap an expression inline. A null
 * argument throws NullPointerException carrying msg.
 */
package com.sankuai.peripheral.util;

/**
 * 参数检查。
 */
public final class Preconditions {

    private Preconditions() {
    }

    public static <T> T checkNotNull(T obj, String msg) {
        if (obj == null) {
            throw new NullPointerException(msg);
        }
        return obj;
    }
}
