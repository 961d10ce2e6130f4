/*
 * Null checks that return the argument unchanged, so a check fits inside an assignment, and throw
 * NullPointerException, with or without a message, when it is null.
 */
package com.sankuai.erp.platform.util;

/**
 * 参数检查
 */
public final class Preconditions {

    private Preconditions() {
    }

    public static <T> T requireNonNullWithMessage(T object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
        return object;
    }

    public static <T> T checkNotNull(T object) {
        if (object == null) {
            throw new NullPointerException();
        }
        return object;
    }
}
