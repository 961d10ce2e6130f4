/*
 * Adapts Android SharedPreferences to the framework's Preferences interface. Each returned object
 * opens the named file once and keeps a single editor for its whole life. Put, remove and clear
 * calls accumulate on that editor and reach storage only through commit or apply. Reads go
 * straight to the preferences, so they don't see changes still pending in the editor.
 */
package com.sankuai.erp.setting.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.sankuai.erp.framework.util.Preferences;

import java.util.Map;
import java.util.Set;

public class PreferenceHelper {
    /**
     * Opens the file in MODE_PRIVATE, which makes it readable only by this app.
     */
    public static Preferences getPreferences(Context context, String name) {
        return openPreferences(context, name, Context.MODE_PRIVATE);
    }

    public static Preferences openPreferences(final Context context, final String name, final int mode) {
        return new Preferences() {
            // Initialized when the anonymous object is constructed, so the file is opened
            // immediately rather than on first use.
            private SharedPreferences prefs = context.getSharedPreferences(name, mode);
            private SharedPreferences.Editor editor = prefs.edit();

            @Override
            public @org.jetbrains.annotations.Nullable Map<String, ?> getAll() {
                return prefs.getAll();
            }

            @org.jetbrains.annotations.Nullable
            @Override
            public String getString(String key, @org.jetbrains.annotations.Nullable String defaultValue) {
                return prefs.getString(key, defaultValue);
            }

            @Override
            public @org.jetbrains.annotations.Nullable Set<String> getStringSet(String key, @org.jetbrains.annotations.Nullable Set<String> defaultValue) {
                return prefs.getStringSet(key, defaultValue);
            }

            @Override
            public int getInt(String key, int defaultValue) {
                return prefs.getInt(key,defaultValue);
            }

            @Override
            public long getLong(String key, long defaultValue) {
                return prefs.getLong(key, defaultValue);
            }

            @Override
            public float getFloat(String key, float defaultValue) {
                return prefs.getFloat(key, defaultValue);
            }

            @Override
            public boolean getBoolean(String key, boolean defaultValue) {
                return prefs.getBoolean(key, defaultValue);
            }

            @Override
            public boolean contains(String key) {
                return prefs.contains(key);
            }

            // Setters return this, so calls can be chained before a final commit or apply.
            @Override
            public Preferences putString(String key, @org.jetbrains.annotations.Nullable String value) {
                editor.putString(key, value);
                return this;
            }

            @Override
            public Preferences putStringSet(String key, @org.jetbrains.annotations.Nullable Set<String> value) {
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
                // Under SharedPreferences.Editor rules, a clear takes effect before the puts made
                // on the same editor, whatever order they were called in.
                editor.clear();
                return this;
            }

            @Override
            public boolean commit() {
                // Writes synchronously and returns whether the write to storage succeeded.
                return editor.commit();
            }

            @Override
            public Preferences edit() {
                // The editor is held for this object's lifetime, so edit just returns it.
                return this;
            }

            // Schedules the write in the background and returns at once, giving no success result.
            public Preferences apply() {
                editor.apply();
                return this;
            }
        };
    }
}
