/*
 * Immutable key, priority and value triple that sources store and ConfigCenter2 compares by
 * priority; the constructor takes priority before value.
 */
package com.sankuai.peripheral.config;

class ConfigEntry {
    final String key;
    final String value;
    final int priority;

    public ConfigEntry(String key, int priority, String value) {
        this.key = key;
        this.priority = priority;
        this.value = value;
    }

    @Override
    public String toString() {
        return "Config{" +
                "key='" + key + '\'' +
                ", priority=" + priority +
                ", value='" + value + '\'' +
                '}';
    }
}
