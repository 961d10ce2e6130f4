/*
 * Stores fallback values at the fixed priority given at construction, without notifying the
 * callback when one is set.
 */
package com.sankuai.peripheral.config;

class DefaultSource extends ConfigSource {
    final int priority;

    DefaultSource(int priority) {
        this.priority = priority;
    }

    public void setDefault(String key, String value) {
        ConfigEntry entry = new ConfigEntry(key, priority, value);
        putConfig(entry, false);
    }
}
