/*
 * Static wrapper that opens a named SharedPreferences file on every call and reads or writes one
 * typed value. init must store a context before any other call, because every method uses it. All
 * methods synchronize on the class, and writes use commit, so each write finishes on the calling
 * thread before it returns.
 */
package com.erp.sankuai.envmanager;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

/**
 * 简单封装了SharedPreferences读写操作
 */
class SharedPrefsHelper {

    private static int prefsMode = Context.MODE_PRIVATE;

    static {
        // On Honeycomb and later, MODE_MULTI_PROCESS makes each open check the file on disk for
        // changes made by other processes; older versions use plain private mode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            prefsMode = Context.MODE_MULTI_PROCESS;
        }
    }

    private static Context appContext;

    synchronized static void init(Context context) {
        // Calling getApplicationContext again keeps only the application-wide context, even when a
        // caller passes an Activity.
        appContext = context.getApplicationContext();
    }

    synchronized static String getString(String fileName, String key, String def) {
        SharedPreferences sp = appContext.getSharedPreferences(fileName, prefsMode);
        return sp.getString(key, def);
    }

    synchronized static String getStringOrEmpty(String fileName, String key) {
        SharedPreferences sp = appContext.getSharedPreferences(fileName, prefsMode);
        return sp.getString(key, "");
    }

    synchronized static void putString(String fileName, String key, String value) {
        SharedPreferences sp = appContext.getSharedPreferences(fileName, prefsMode);
        // commit writes synchronously, so EnvParser's saveProperty has finished writing by the
        // time it returns.
        sp.edit().putString(key, value).commit();
    }

    synchronized static int getInt(String fileName, String key, int def) {
        SharedPreferences sp = appContext.getSharedPreferences(fileName, prefsMode);
        return sp.getInt(key, def);
    }

    synchronized static int getIntOrZero(String fileName, String key) {
        SharedPreferences sp = appContext.getSharedPreferences(fileName, prefsMode);
        return sp.getInt(key, 0);
    }

    synchronized static void putInt(String fileName, String key, int value) {
        SharedPreferences sp = appContext.getSharedPreferences(fileName, prefsMode);
        // Used for both environment codes; each write replaces only this key and leaves the rest
        // of the file alone.
        sp.edit().putInt(key, value).commit();
    }

    synchronized static boolean getBoolean(String fileName, String key, boolean def) {
        SharedPreferences sp = appContext.getSharedPreferences(fileName, prefsMode);
        return sp.getBoolean(key, def);
    }

    synchronized static boolean getBooleanOrFalse(String fileName, String key) {
        SharedPreferences sp = appContext.getSharedPreferences(fileName, prefsMode);
        return sp.getBoolean(key, false);
    }

    synchronized static void putBoolean(String fileName, String key, boolean value) {
        SharedPreferences sp = appContext.getSharedPreferences(fileName, prefsMode);
        sp.edit().putBoolean(key, value).commit();
    }

    synchronized static long getLong(String fileName, String key, long def) {
        SharedPreferences sp = appContext.getSharedPreferences(fileName, prefsMode);
        return sp.getLong(key, def);
    }

    synchronized static long getLongOrZero(String fileName, String key) {
        SharedPreferences sp = appContext.getSharedPreferences(fileName, prefsMode);
        return sp.getLong(key, 0L);
    }

    synchronized static void putLong(String fileName, String key, long value) {
        SharedPreferences sp = appContext.getSharedPreferences(fileName, prefsMode);
        sp.edit().putLong(key, value).commit();
    }

    synchronized static void clear(String fileName) {
        SharedPreferences sp = appContext.getSharedPreferences(fileName, prefsMode);
        // Removes every key in the named file; other preference files are untouched.
        sp.edit().clear().commit();
    }
}
