// Stand-in for the maker's statistics SDK (com.meituan.android.common.statistics), written from its callers.
package com.meituan.android.common.statistics;

/**
 * Whether statistics are recorded: on once StatisticsClient is initialised.
 */
public final class StatisticsConfig {

    private StatisticsConfig() {
    }

    public static boolean isEnabled() {
        return StatisticsClient.isInitialized();
    }
}
