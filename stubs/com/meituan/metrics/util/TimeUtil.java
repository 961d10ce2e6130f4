// Stand-in for the maker's metrics SDK (com.meituan.metrics), written from its callers.
package com.meituan.metrics.util;

import android.os.SystemClock;

/**
 * Time sources of the metrics.
 */
public final class TimeUtil {

    private TimeUtil() {
    }

    public static long elapsedTimeMillis() {
        return SystemClock.elapsedRealtime();
    }
}
