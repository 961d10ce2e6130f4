/*
 * Reads and writes single values in one private preferences file. It picks the typed setter or
 * getter from the runtime type of the value or the default. isManualMode builds on get to
 * interpret the stored accept-mode code.
 */
package com.sankuai.erp.module.buffet.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.sankuai.erp.module.buffet.bean.DcAcceptMode;

/**
 * 自助餐模块的SharedPreferences读写工具
 */
public class SharedPrefs {
    private static final String PREFS_NAME = "buffet_share";

    /**
     * 接单模式key
     */
    public static final String ACCEPT_MODE_KEY = "buffet_accept_mode";

    public static void put(Context context, String key, Object object) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        // Only String, Integer, Boolean, Float and Long are stored; any other type, or null,
        // writes nothing, though apply still runs. apply updates the in-memory values at once and
        // writes to disk in the background.
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, ((Integer) object));
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        }
        editor.apply();
    }

    public static Object get(Context context, String key, Object defaultObject) {
        // A null default throws here, since its class picks the getter, and an unhandled default
        // type returns null. Reading a key stored under a different type throws ClassCastException
        // from SharedPreferences.
        String type = defaultObject.getClass().getSimpleName();
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        if (defaultObject instanceof String) {
            return settings.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return settings.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return settings.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return settings.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return settings.getLong(key, (Long) defaultObject);
        }
        return null;
    }

    /**
     * 是否手动接单模式
     *
     * @param context
     * @return true-手动接单模式
     */
    public static boolean isManualMode(Context context) {
        Object savedMode = get(
                context,
                ACCEPT_MODE_KEY,
                DcAcceptMode.MANUAL.getCode());
        // A missing key yields the manual code as the default, so a device with nothing stored
        // counts as manual. savedMode is null only if that code is of a type get does not handle.
        return savedMode == null || (Integer) savedMode == DcAcceptMode.MANUAL.getCode();
    }
}
