/*
 * Keeps one SharedPreferences wrapper per file name, with typed get and put, remove and clear.
 * getInstance turns a blank name into "spUtils", looks it up in a static map and creates the
 * wrapper on first use. The mode takes effect only at that first creation. Each write opens a
 * fresh editor and then commits (synchronous) or applies (asynchronous); apply is the default.
 * AppUtils.getApplication() must return a usable application context by the time a wrapper is
 * first built.
 */
package com.sankuai.erp.component.bosshd.common.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.v4.util.SimpleArrayMap;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

/**
 * SharedPreferences工具类
 */
@SuppressLint("ApplySharedPref")
public final class SpUtils {

    /**
     * The backing preferences file, fixed in the constructor for the life of the wrapper.
     */
    private SharedPreferences prefs;

    /**
     * Wrappers keyed by resolved file name. Entries are never removed, so each wrapper lasts for
     * the process.
     */
    private static final SimpleArrayMap<String, SpUtils> instances = new SimpleArrayMap<>();

    public static SpUtils getDefaultInstance() {
        // "" is blank, so it resolves to the "spUtils" file.
        return getInstance("");
    }

    public static SpUtils getInstance(int mode) {
        // Uses the "spUtils" file; the mode applies only if that wrapper does not exist yet.
        return getInstance("", mode);
    }

    public static SpUtils getInstance(String spPreferencesName) {
        return getInstance(spPreferencesName, Context.MODE_PRIVATE);
    }

    /**
     * A cached wrapper is returned whatever mode is passed. For example, getInstance("a",
     * MODE_PRIVATE) followed by getInstance("a", another mode) returns the first wrapper.
     */
    public static SpUtils getInstance(String spPreferencesName, int mode) {
        // null, "" and whitespace-only names all map to one shared "spUtils" wrapper.
        if (isBlank(spPreferencesName)) {
            spPreferencesName = "spUtils";
        }
        SpUtils spUtils = instances.get(spPreferencesName);
        if (spUtils == null) {
            spUtils = new SpUtils(spPreferencesName, mode);
            instances.put(spPreferencesName, spUtils);
        }
        return spUtils;
    }

    /**
     * Opens the file with MODE_PRIVATE. getInstance goes through the two-argument constructor
     * instead.
     */
    private SpUtils(String spName) {
        prefs = AppUtils.getApplication().getSharedPreferences(
                spName, Context.MODE_PRIVATE);
    }

    private SpUtils(String spName, int mode) {
        prefs = AppUtils.getApplication().getSharedPreferences(
                spName, mode);
    }

    public void putString(@NonNull final String key, final String value) {
        putString(key, value, false);
    }

    public void putString(@NonNull final String key,
                          final String value,
                          final boolean isCommit) {
        // commit writes to disk before returning, and its boolean result is discarded here. apply
        // updates the in-memory map at once and writes in the background. The same split holds for
        // every put, remove and clear below.
        if (isCommit) {
            prefs.edit().putString(key, value).commit();
        } else {
            prefs.edit().putString(key, value).apply();
        }
    }

    public String getString(@NonNull final String key) {
        return getString(key, "");
    }

    public String getString(@NonNull final String key,
                            final String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public void putInt(@NonNull final String key, final int value) {
        putInt(key, value, false);
    }

    public void putInt(@NonNull final String key,
                       final int value,
                       final boolean isCommit) {
        if (isCommit) {
            prefs.edit().putInt(key, value).commit();
        } else {
            prefs.edit().putInt(key, value).apply();
        }
    }


    public int getInt(@NonNull final String key) {
        // A missing key returns -1, so it cannot be told apart from a stored -1; use contains for
        // that. getLong and getFloat behave the same way.
        return getInt(key, -1);
    }


    public int getInt(@NonNull final String key,
                      final int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }


    public void putLong(@NonNull final String key, final long value) {
        putLong(key, value, false);
    }


    public void putLong(@NonNull final String key,
                        final long value,
                        final boolean isCommit) {
        if (isCommit) {
            prefs.edit().putLong(key, value).commit();
        } else {
            prefs.edit().putLong(key, value).apply();
        }
    }


    public long getLong(@NonNull final String key) {
        return getLong(key, -1L);
    }


    public long getLong(@NonNull final String key,
                        final long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }


    public void putFloat(@NonNull final String key, final float value) {
        putFloat(key, value, false);
    }


    public void putFloat(@NonNull final String key,
                         final float value,
                         final boolean isCommit) {
        if (isCommit) {
            prefs.edit().putFloat(key, value).commit();
        } else {
            prefs.edit().putFloat(key, value).apply();
        }
    }


    public float getFloat(@NonNull final String key) {
        return getFloat(key, -1f);
    }


    public float getFloat(@NonNull final String key,
                          final float defaultValue) {
        return prefs.getFloat(key, defaultValue);
    }


    public void putBoolean(@NonNull final String key, final boolean value) {
        putBoolean(key, value, false);
    }

    public void putBoolean(@NonNull final String key,
                           final boolean value,
                           final boolean isCommit) {
        if (isCommit) {
            prefs.edit().putBoolean(key, value).commit();
        } else {
            prefs.edit().putBoolean(key, value).apply();
        }
    }

    public boolean getBoolean(@NonNull final String key) {
        // A missing key reads as false.
        return getBoolean(key, false);
    }

    public boolean getBoolean(@NonNull final String key,
                              final boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }


    public void putStringSet(@NonNull final String key,
                             final Set<String> value) {
        putStringSet(key, value, false);
    }


    public void putStringSet(@NonNull final String key,
                             final Set<String> value,
                             final boolean isCommit) {
        if (isCommit) {
            prefs.edit().putStringSet(key, value).commit();
        } else {
            prefs.edit().putStringSet(key, value).apply();
        }
    }

    public Set<String> getStringSet(@NonNull final String key) {
        // The fallback is an immutable empty set, so adding to it throws
        // UnsupportedOperationException.
        return getStringSet(key, Collections.<String>emptySet());
    }

    public Set<String> getStringSet(@NonNull final String key,
                                    final Set<String> defaultValue) {
        // The platform states that a set returned by getStringSet must not be modified.
        return prefs.getStringSet(key, defaultValue);
    }

    /**
     * 获得全部
     *
     * @return 全部的键值对
     */

    public Map<String, ?> getAll() {
        // Returns the map of every stored key in this file only, not in other named files.
        return prefs.getAll();
    }

    /**
     * 是否包含
     *
     * @param key 键
     * @return {@code true}: 包含<br>{@code false}: 不包含
     */

    public boolean contains(@NonNull final String key) {
        // This is the way to tell a missing key from a stored value equal to a getter's default.
        return prefs.contains(key);
    }

    /**
     * 移除
     *
     * @param key 键
     */

    public void remove(@NonNull final String key) {
        remove(key, false);
    }

    /**
     * 移除
     *
     * @param key      键
     * @param isCommit {@code true}: 同步提交<br>{@code false}: 异步提交
     */

    public void remove(@NonNull final String key,
                       final boolean isCommit) {
        // Removing a missing key leaves the file unchanged.
        if (isCommit) {
            prefs.edit().remove(key).commit();
        } else {
            prefs.edit().remove(key).apply();
        }
    }

    /**
     * 清除
     */

    public void clear() {
        clear(false);
    }

    /**
     * 清除
     *
     * @param isCommit {@code true}: 同步提交<br>{@code false}: 异步提交
     */

    public void clear(final boolean isCommit) {
        // Removes every key in this wrapper's file; other named files are untouched.
        if (isCommit) {
            prefs.edit().clear().commit();
        } else {
            prefs.edit().clear().apply();
        }
    }

    /**
     * True for null, for "", and for strings made only of Character.isWhitespace characters. For
     * example, "  \t" is blank, but " a " is not.
     */
    private static boolean isBlank(final String s) {
        if (s == null) return true;
        for (int i = 0, len = s.length(); i < len; ++i) {
            if (!Character.isWhitespace(s.charAt(i))) return false;
        }
        return true;
    }
}
