/*
 * Exposes the inherited DigestUtil text digest under the name hash, unchanged.
 */
package com.sankuai.erp.framework.util;

/**
 * 同 {@link DigestUtil#digest(String)}
 */
public final class HashUtils extends DigestUtil {

    private HashUtils() {
    }

    public static String hash(String text) {
        return digest(text);
    }
}
