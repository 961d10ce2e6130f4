// Stand-in for the maker's remote config service Horn (com.meituan.android.common.horn), written from its callers.
// Configs come from the settings of this device (shared preferences "horn_config", one JSON body
// per key); there is no config server.
package com.meituan.android.common.horn;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public final class Horn {

    private static final String PREFS = "horn_config";
    private static volatile Context appContext;

    private Horn() {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Answers at once with the config of the key: (true, body) when one is set, else (false, null).
     */
    public static void register(String key, HornCallback callback) {
        if (callback == null) {
            return;
        }
        String body = null;
        Context context = appContext;
        if (context != null) {
            SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            body = prefs.getString(key, null);
        }
        callback.onChanged(!TextUtils.isEmpty(body), body);
    }
}
