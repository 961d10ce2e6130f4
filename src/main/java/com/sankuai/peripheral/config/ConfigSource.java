/*
 * Base configuration source holding at most one entry per key in a map, filled by subclasses
 * through putConfig and read through findConfig.
 */
package com.sankuai.peripheral.config;

import java.util.HashMap;
import java.util.Map;

public class ConfigSource {
    protected static final String TAG = "ConfigSource";
    private final Map<String, ConfigEntry> configs = new HashMap<>();
    private SourceCallback callback;

    void setCallback(SourceCallback callback) {
        this.callback = callback;
    }

    ConfigEntry findConfig(String key) {
        return configs.get(key);
    }

    /**
     * Entries with an empty key or value are dropped; an accepted one replaces any earlier entry
     * for its key, and the callback is told only when notification is requested and registerSource
     * has set a callback.
     */
    protected final void putConfig(ConfigEntry entry, boolean notification) {
        // 传递key为空或value为空时，不进行ListenerEntry的匹配
        if (Preconditions.isEmpty(entry.key) || Preconditions.isEmpty(entry.value)) {
            Log2.info(TAG, "Add a invalid config: key = " + entry.key + ", value = " + entry.value);
            return;
        }

        configs.put(entry.key, entry);

        if (notification && (callback != null)) {
            Log2.info(TAG, "Found a config -> " + entry);
            callback.onConfigFound(entry);
        }
    }

    protected final void clearConfigs() {
        configs.clear();
    }

    interface SourceCallback {
        void onConfigFound(ConfigEntry configEntry);
    }
}
