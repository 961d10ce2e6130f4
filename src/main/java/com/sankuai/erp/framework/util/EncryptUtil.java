/*
 * Exposes the inherited DigestUtil text digest under the name encrypt, unchanged.
 */
package com.sankuai.erp.framework.util;

/**
 * 同 {@link DigestUtil#digest(String)}
 */
public final class EncryptUtil extends DigestUtil {

    private EncryptUtil() {
    }

    public static String encrypt(String text) {
        return digest(text);
    }
}
