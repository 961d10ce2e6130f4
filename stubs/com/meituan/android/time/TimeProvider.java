// Stand-in for the maker's server time SDK (com.meituan.android.time), written from its callers.
package com.meituan.android.time;

/**
 * Server time; see ServerClock.
 */
public final class TimeProvider {

    private TimeProvider() {
    }

    public static long currentTimeMillis() {
        return ServerClock.currentTimeMillis();
    }
}
