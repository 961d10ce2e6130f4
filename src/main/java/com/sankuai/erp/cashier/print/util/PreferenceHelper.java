/*
 * Reads and writes single values in a private preferences file named by SHARE_PREFS_NAME, choosing
 * the typed setter or getter from the runtime class of the value or hint. getDefaultPreferences
 * instead returns the app's default preferences, cached statically after the first lookup that
 * finds a context.
 */
package com.sankuai.erp.cashier.print.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.sankuai.erp.sdk.config.AppContext;

/**
 * 只存存储基本类型的 SharedPreference 帮助类
 */

public class PreferenceHelper {
    private static final String SHARE_PREFS_NAME = "waimai_share";
    private static SharedPreferences cachedPrefs;

    /**
     * Only String, Integer, Boolean, Float and Long are written; any other type or null leaves the
     * edit empty.
     */
    public static void putValue(Context context, String name, Object value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(SHARE_PREFS_NAME, Context.MODE_PRIVATE).edit();
        if (value instanceof String) {
            editor.putString(name, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(name, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(name, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(name, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(name, (Long) value);
        }

        editor.apply();
    }

    /**
     * The hint is both the default and the type selector: a hint of 0 yields an Integer, or 0 when
     * the key is absent; any other hint type or null yields null.
     */
    public static Object getValue(Context context, String name, Object hint) {
        SharedPreferences prefs = context.getSharedPreferences(SHARE_PREFS_NAME, Context.MODE_PRIVATE);
        if (hint instanceof String) {
            return prefs.getString(name, (String) hint);
        } else if (hint instanceof Integer) {
            return prefs.getInt(name, (int) hint);
        } else if (hint instanceof Boolean) {
            return prefs.getBoolean(name, (boolean) hint);
        } else if (hint instanceof Float) {
            return prefs.getFloat(name, (float) hint);
        } else if (hint instanceof Long) {
            return prefs.getLong(name, (long) hint);
        }

        return null;
    }

    /**
     * Returns null while AppContext has no context, and that null is not cached, so a later call
     * looks again.
     */
    public static SharedPreferences getDefaultPreferences() {
        if (AppContext.getContext() == null) {
            return null;
        }
        if (cachedPrefs == null) {
            cachedPrefs = PreferenceManager.getDefaultSharedPreferences(AppContext.getContext());
        }
        return cachedPrefs;
    }

}
