/*
 * Declares a key-value store whose reads are typed by value kind (float, int, long, String, string
 * set, boolean) and whose writes mirror those kinds, with contains and getAll for inspection.
 * Reads and writes sit on one interface, and commit is the only mutator that ends a chain with a
 * boolean rather than Preferences.
 */
package com.sankuai.erp.framework.util;

import java.util.Map;
import java.util.Set;

/**
 * Every getter takes a defValue. The mutators return Preferences, so edit, put, remove and clear
 * calls can be chained ahead of commit.
 */
public interface Preferences {
    float getFloat(String key, float defValue);

    int getInt(String key, int defValue);

    long getLong(String key, long defValue);

    /**
     * Both the result and defValue may be null, so callers must null-check the returned string.
     */
    @org.jetbrains.annotations.Nullable
    String getString(String key, @org.jetbrains.annotations.Nullable String defValue);

    @org.jetbrains.annotations.Nullable
    Map<String, ?> getAll();

    /**
     * As with getString, a null default is allowed and the result may be null.
     */
    @org.jetbrains.annotations.Nullable
    Set<String> getStringSet(String key, @org.jetbrains.annotations.Nullable Set<String> defValue);

    boolean contains(String key);

    boolean getBoolean(String key, boolean defValue);

    Preferences edit();

    Preferences remove(String key);

    Preferences putFloat(String key, float value);

    Preferences putInt(String key, int value);

    Preferences putLong(String key, long value);

    /**
     * A null value is permitted by the annotation.
     */
    Preferences putString(String key, @org.jetbrains.annotations.Nullable String value);

    Preferences putStringSet(String key, @org.jetbrains.annotations.Nullable Set<String> values);

    Preferences putBoolean(String key, boolean value);

    boolean commit();

    Preferences clear();
}
