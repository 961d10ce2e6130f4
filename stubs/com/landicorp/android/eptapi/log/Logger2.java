// Stand-in for the Landi terminal SDK (com.landicorp.android.eptapi), written from its callers.
package com.landicorp.android.eptapi.log;

import android.util.Log;

public final class Logger2 {

    private final String tag;

    private Logger2(String tag) {
        this.tag = tag;
    }

    public static Logger2 getLogger(Class<?> source) {
        return new Logger2(source.getSimpleName());
    }

    public void e(String message) {
        Log.e(tag, message);
    }
}
