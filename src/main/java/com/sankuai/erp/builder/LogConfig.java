/*
 * Package-wide logging switch that Logger2 reads and factory constructors set.
 */
package com.sankuai.erp.builder;

final class LogConfig {
    private static boolean enabled;

    static boolean isEnabled() {
        return enabled;
    }

    static void setEnabled(boolean enabled) {
        LogConfig.enabled = enabled;
    }
}
