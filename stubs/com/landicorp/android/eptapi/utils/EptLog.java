// Stand-in for the Landi terminal SDK (com.landicorp.android.eptapi), written from its callers.
package com.landicorp.android.eptapi.utils;

import android.util.Log;

public final class EptLog {

    private EptLog() {
    }

    public static void logError(String tag, String message) {
        Log.e(tag, message);
    }
}
