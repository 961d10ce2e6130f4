/*
 * Hands out SharedPreferences and Preferences-typed stores by name, caching one instance per name
 * in static maps so repeated lookups return the same object. preferencesFor gives raw
 * SharedPreferences and falls back to the default preferences for an empty name. getPosConfig
 * gives the PosConfigCenter store through configStore, which wraps a SharedPreferences in an
 * adapter built by createConfigStore. The adapter reads straight from the preferences but writes
 * into one editor held for its whole life, so its writes are saved and visible to its getters only
 * after commit or apply.
 */
package com.sankuai.erp.component.configdownload.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.sankuai.erp.framework.util.Preferences;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 配置Preferences工具类.
 */
public class ConfigPreferences {

    private static final String PREF_NAME = "PosConfigCenter";

    /**
     * Raw preferences keyed by file name; the context of the first call for a name is the one
     * used, and later contexts are not consulted.
     */
    private static HashMap<String, SharedPreferences> preferencesCache = new HashMap<>();

    /**
     * Wrapped stores keyed by file name and filled lazily by configStore, so each name gets one
     * adapter and one shared editor for the life of the process.
     */
    private static HashMap<String, Preferences> configCache = new HashMap<>();

    /**
     * 获取默认偏好设置.
     * @param context 全局上下文.
     * @return 默认偏好设置.
     */
    public static SharedPreferences defaultPreferences(@NonNull Context context) {
        // Uses the application context, so the result does not depend on which component passed
        // the context.
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    /**
     * 获取默认偏好设置编辑器.
     * @param context 全局上下文.
     * @return 偏好设置编辑器.
     */
    public static SharedPreferences.Editor defaultEditor(@NonNull Context context) {
        return defaultPreferences(context).edit();
    }

    /**
     * 获取指定名字的偏好设置.
     * @param context 全局上下文.
     * @param name 偏好设置名字.
     * @return name对应的偏好设置.
     */
    public static SharedPreferences preferencesFor(@NonNull Context context, @NonNull String name) {
        // An empty or null name is not cached; it always resolves to the default preferences.
        if (TextUtils.isEmpty(name)) {
            return defaultPreferences(context);
        }
        SharedPreferences preferences = preferencesCache.get(name);
        if (preferences == null) {
            preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
            preferencesCache.put(name, preferences);
        }
        return preferences;
    }

    /**
     * 获取指定名字的配置存储.
     * @param context 全局上下文.
     * @param name    配置名字.
     * @return name对应的配置存储.
     */
    private static @Nullable
    Preferences configStore(@NonNull Context context, @NonNull String name) {
        // Returns null instead of throwing for an empty name or a null context, so callers of
        // getPosConfig must handle a null store.
        if (TextUtils.isEmpty(name) || context == null) {
            return null;
        }
        Preferences posPreferences = configCache.get(name);
        if (posPreferences == null) {
            posPreferences = createConfigStore(context, name, Context.MODE_PRIVATE);
            configCache.put(name, posPreferences);
        }
        return posPreferences;
    }

    private static Preferences createConfigStore(Context context, String name, int mode) {
        return new Preferences() {

            // Both fields are set once when the adapter is created. Every put, remove and clear
            // below lands in this same editor until commit or apply writes it out.
            SharedPreferences preferences = context.getSharedPreferences(name, mode);

            SharedPreferences.Editor editor = preferences.edit();

            @Override
            public @Nullable Map<String, ?> getAll() {
                return preferences.getAll();
            }

            @Override
            public @Nullable String getString(String key, @Nullable String defValue) {
                return preferences.getString(key, defValue);
            }

            @Override
            public @Nullable Set<String> getStringSet(String key, @Nullable Set<String> defValues) {
                return preferences.getStringSet(key, defValues);
            }

            @Override
            public int getInt(String key, int defValue) {
                return preferences.getInt(key, defValue);
            }

            @Override
            public long getLong(String key, long defValue) {
                return preferences.getLong(key, defValue);
            }

            @Override
            public float getFloat(String key, float defValue) {
                return preferences.getFloat(key, defValue);
            }

            @Override
            public boolean getBoolean(String key, boolean defValue) {
                return preferences.getBoolean(key, defValue);
            }

            @Override
            public boolean contains(String key) {
                return preferences.contains(key);
            }

            @Override
            public Preferences putString(String key, @Nullable String value) {
                editor.putString(key, value);
                return this;
            }

            @Override
            public Preferences putStringSet(String key, @Nullable Set<String> values) {
                editor.putStringSet(key, values);
                return this;
            }

            @Override
            public Preferences putInt(String key, int value) {
                editor.putInt(key, value);
                return this;
            }

            @Override
            public Preferences putLong(String key, long value) {
                editor.putLong(key, value);
                return this;
            }

            @Override
            public Preferences putFloat(String key, float value) {
                editor.putFloat(key, value);
                return this;
            }

            @Override
            public Preferences putBoolean(String key, boolean value) {
                editor.putBoolean(key, value);
                return this;
            }

            @Override
            public Preferences remove(String key) {
                editor.remove(key);
                return this;
            }

            @Override
            public Preferences clear() {
                editor.clear();
                return this;
            }

            @Override
            public Preferences edit() {
                // The shared editor is already open, so edits go on through this store.
                return this;
            }

            @Override
            public boolean commit() {
                // Writes the pending edits synchronously and returns whether saving succeeded; the
                // editor stays usable for further edits afterwards.
                return editor.commit();
            }

            // Saves the pending edits asynchronously. Unlike commit it returns the store for
            // chaining, so no success result is available.
            public Preferences apply() {
                editor.apply();
                return this;
            }
        };
    }

    /**
     * 获取PosConfigCenter配置存储.
     * @param context 全局上下文.
     * @return 配置存储.
     */
    public static Preferences getPosConfig(Context context) {
        // Always the PosConfigCenter file in private mode; null when context is null.
        return configStore(context, PREF_NAME);
    }
}
