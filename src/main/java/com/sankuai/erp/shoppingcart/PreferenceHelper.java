/*
 * Saves and reads boolean flags in the app's default SharedPreferences, fetching them from
 * AppContext on each call instead of caching them.
 */
package com.sankuai.erp.shoppingcart;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;

import com.sankuai.erp.sdk.config.AppContext;

public class PreferenceHelper {

    private static SharedPreferences getDefaultPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(AppContext.getContext());
    }

    public static void setBoolean(@NonNull String key, boolean value) {
        // @NonNull is not enforced at runtime, so a null key is ignored here instead of throwing.
        if(key == null) {
            return;
        }
        // apply() updates the in-memory copy at once and writes to disk in the background, so a
        // getBoolean call right after this one already sees the new value.
        getDefaultPreferences().edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(@NonNull String key) {
        if(key == null) {
            return false;
        }
        // An absent key reads as false, the same result a null key gets above.
        return getDefaultPreferences().getBoolean(key, false);
    }
}
