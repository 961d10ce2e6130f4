// Stand-in for the maker's metrics SDK (com.meituan.metrics), written from its callers.
package com.meituan.metrics.util;

import android.util.Log;

/**
 * Logging of the metrics SDK, to the Android log.
 */
public final class Logger2 {

    private Logger2() {
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
