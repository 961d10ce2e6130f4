// Stand-in for the EPassport sign-in SDK (com.meituan.epassport), written from its callers.
package com.meituan.epassport.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The device token the SDK sends with its requests: made once, then kept.
 */
public final class TokenUtils {

    private static final String KEY_TOKEN = "device_token";

    private TokenUtils() {
    }

    public static synchronized String getToken(Context context) {
        SharedPreferences prefs = AccountUtils.prefs(context);
        String token = prefs.getString(KEY_TOKEN, null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_TOKEN, token).apply();
        }
        return token;
    }
}
