// Stand-in for the maker's code-log SDK (com.dianping.codelog), written from its callers: writes to the Android log.
package com.dianping.codelog.Utils;

import android.util.Log;

public final class LogUtils {

    private LogUtils() {
    }

    public static void log(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void logError(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
