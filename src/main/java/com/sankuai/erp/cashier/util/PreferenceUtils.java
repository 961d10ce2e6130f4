/*
 * Hands out SharedPreferences, both the app's default file and named files, and wraps a named file
 * in the framework's Preferences interface for the POS config center. Named SharedPreferences and
 * Preferences wrappers are each kept in a static map by file name, so repeated calls with one name
 * return the same object for the life of the process. The wrapper reads straight from
 * SharedPreferences but stages every write on one editor opened when the wrapper is created.
 * Nothing reaches the file until commit or apply is called.
 */
package com.sankuai.erp.cashier.util;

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

public class PreferenceUtils {

    /**
     * Keyed by file name, and entries are never removed. The empty name never gets an entry
     * because it is routed to the default file instead.
     */
    private static HashMap<String, SharedPreferences> sharedPrefsCache = new HashMap<>();
    /**
     * Keyed by file name like the map above. Since each wrapper holds its own editor, callers that
     * get the same wrapper also share its pending, uncommitted edits.
     */
    private static HashMap<String, Preferences> configCenterCache = new HashMap<>();

    public static SharedPreferences getDefaultPreferences(@NonNull Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    public static SharedPreferences.Editor getDefaultEditor(@NonNull Context context) {
        return getDefaultPreferences(context).edit();
    }

    /**
     * An empty name falls back to the default preferences file rather than opening a named file,
     * and that result is not cached here.
     */
    public static SharedPreferences getPreferences(@NonNull Context context, @NonNull String name) {
        if (TextUtils.isEmpty(name)) {
            return getDefaultPreferences(context);
        }
        SharedPreferences s = sharedPrefsCache.get(name);
        if (s == null) {
            s = context.getSharedPreferences(name, Context.MODE_PRIVATE);
            sharedPrefsCache.put(name, s);
        }
        return s;
    }

    @Nullable
    private static Preferences getCachedConfigCenter(@NonNull Context context, @NonNull String name) {
        // Returns null for an empty name or a null context instead of building a wrapper. Because
        // getPosConfigCenter passes a fixed name, its callers get null only when the context is
        // null.
        if (TextUtils.isEmpty(name) || context == null) {
            return null;
        }
        Preferences preferences = configCenterCache.get(name);
        if (preferences == null) {
            preferences = createConfigCenter(context, name, Context.MODE_PRIVATE);
            configCenterCache.put(name, preferences);
        }
        return preferences;
    }

    private static Preferences createConfigCenter(final Context context, final String name,
                                                  final int mode) {
        return new Preferences() {
            // Both fields are set once, when the wrapper is built. The single editor therefore
            // collects writes from every put, remove and clear call until commit or apply writes
            // them out.
            SharedPreferences preferences = context.getSharedPreferences(name, mode);
            SharedPreferences.Editor editor = preferences.edit();

            @Nullable
            @Override
            public Map<String, ?> getAll() {
                return preferences.getAll();
            }

            @Nullable
            @Override
            public String getString(String key, @Nullable String defaultValue) {
                return preferences.getString(key, defaultValue);
            }

            @Nullable
            @Override
            public Set<String> getStringSet(String key, @Nullable Set<String> defaultValue) {
                return preferences.getStringSet(key, defaultValue);
            }

            @Override
            public int getInt(String key, int defaultValue) {
                return preferences.getInt(key, defaultValue);
            }

            @Override
            public long getLong(String key, long defaultValue) {
                return preferences.getLong(key, defaultValue);
            }

            @Override
            public float getFloat(String key, float defaultValue) {
                return preferences.getFloat(key, defaultValue);
            }

            @Override
            public boolean getBoolean(String key, boolean defaultValue) {
                return preferences.getBoolean(key, defaultValue);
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
            public Preferences putStringSet(String key, @Nullable Set<String> value) {
                editor.putStringSet(key, value);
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
                // Under SharedPreferences.Editor rules, a staged clear is carried out before the
                // staged puts when written, whatever order the calls were made in. So clear
                // followed by puts leaves just the new values.
                editor.clear();
                return this;
            }

            @Override
            public boolean commit() {
                // Writes synchronously and returns whether it succeeded; the getters above see
                // staged values only after this or apply.
                return editor.commit();
            }

            // The shared editor is already open, so edits go on through this instance.
            @Override
            public Preferences edit() {
                return this;
            }

            // Writes in the background with no result and returns the wrapper so calls can be
            // chained.
            public Preferences apply() {
                editor.apply();
                return this;
            }
        };
    }

    /**
     * 获取POS端配置中心
     */
    public static Preferences getPosConfigCenter(Context context) {
        return getCachedConfigCenter(context, "PosConfigCenter");
    }
}
