/*
 * Reads and writes typed values in the private "waimai_share" file, choosing the typed getter or
 * setter from the runtime type of the value passed in. It also caches the app's default
 * SharedPreferences, which is a separate file, so keys written by putPref are not visible through
 * getDefaultPrefs.
 */
package com.sankuai.erp.waimai.platform.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.sankuai.erp.sdk.config.AppContext;

public class WaimaiPrefs {
    private static final String SHARE_PREFS_NAME = "waimai_share";
    private static SharedPreferences defaultPrefs;

    /**
     * A null value or an unsupported type matches no branch, so apply() commits an empty edit;
     * apply() writes to disk asynchronously.
     */
    public static void putPref(Context context, String key, Object value) {
        SharedPreferences prefs = context.getSharedPreferences(SHARE_PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        }
        editor.apply();
    }

    /**
     * The default's type picks the getter; for example, Integer 0 calls getInt. A null or
     * unsupported default returns null, and a key stored under another type makes
     * SharedPreferences throw ClassCastException.
     */
    public static Object getPref(Context context, String key, Object value) {
        SharedPreferences prefs = context.getSharedPreferences(SHARE_PREFS_NAME, Context.MODE_PRIVATE);
        if (value instanceof String) {
            return prefs.getString(key, (String) value);
        } else if (value instanceof Integer) {
            return prefs.getInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            return prefs.getBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            return prefs.getFloat(key, (Float) value);
        } else if (value instanceof Long) {
            return prefs.getLong(key, (Long) value);
        } else {
            return null;
        }
    }

    /**
     * Returns null while AppContext has no context; the first call that finds one caches the
     * default preferences for later calls.
     */
    public static SharedPreferences getDefaultPrefs() {
        if (AppContext.getContext() == null) {
            return null;
        }
        if (defaultPrefs == null) {
            defaultPrefs = PreferenceManager.getDefaultSharedPreferences(AppContext.getContext());
        }
        return defaultPrefs;
    }
}
