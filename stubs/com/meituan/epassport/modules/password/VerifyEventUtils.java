// Stand-in for the EPassport sign-in SDK (com.meituan.epassport), written from its callers.
package com.meituan.epassport.modules.password;

/**
 * The verify_event value that SMS requests carry for a scene (password reset, account lookup ...).
 */
public final class VerifyEventUtils {

    private VerifyEventUtils() {
    }

    public static String getVerifyEvent(int scene) {
        return String.valueOf(scene);
    }
}
