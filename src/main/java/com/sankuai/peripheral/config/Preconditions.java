/*
 * Static argument checks for the config package; an empty string counts like null, and
 * checkNotEmpty throws NullPointerException even for an empty, non-null string.
 */
package com.sankuai.peripheral.config;

class Preconditions {
    private Preconditions() {
        throw new UnsupportedOperationException("This is a utility class!");
    }

    static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    static boolean isNotEmpty(String s) {
        return s != null && !s.isEmpty();
    }

    static void checkNotNull(Object obj, String msg) {
        if (obj == null) {
            throw new NullPointerException(msg);
        }
    }

    static void checkNotEmpty(String s, String msg) {
        if (isEmpty(s)) {
            throw new NullPointerException(msg);
        }
    }
}
