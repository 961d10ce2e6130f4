// Stand-in for the EPassport sign-in SDK (com.meituan.epassport), written from its callers.
package com.meituan.epassport.utils;

import android.text.TextUtils;

/**
 * Mobile number checks for the mainland format: 11 digits starting with 1.
 */
public final class MobileUtils {

    private MobileUtils() {
    }

    public static boolean isValidMobile(String mobile) {
        return !TextUtils.isEmpty(mobile) && mobile.matches("1\\d{10}");
    }
}
