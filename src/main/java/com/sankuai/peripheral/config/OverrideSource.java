package com.sankuai.peripheral.config;

/**
 * Configuration Override Source.
 */
class OverrideSource extends ConfigSource {

    /**
     * 使用给定的优先级覆盖相应的key值
     *
     * @param key
     * @param priority
     * @param value
     */
    void put(String key, int priority, String value) {
        // Notifies listeners, unlike the file and default sources.
        ConfigEntry entry = new ConfigEntry(key, priority, value);
        putConfig(entry, true);
    }
}
