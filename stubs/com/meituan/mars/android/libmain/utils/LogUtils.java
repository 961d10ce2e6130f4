// Stand-in for the maker's location SDK Mars (com.meituan.mars.android.libmain), written from its callers.
package com.meituan.mars.android.libmain.utils;

import android.content.Context;

public final class LogUtils {

    private static boolean logEnabled;

    private LogUtils() {
    }

    public static void setLogEnabled(boolean enabled, Context context) {
        logEnabled = enabled;
    }
}
