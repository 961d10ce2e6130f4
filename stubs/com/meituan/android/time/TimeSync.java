// Stand-in for the maker's server time SDK (com.meituan.android.time), written from its callers.
package com.meituan.android.time;

import android.content.Context;

/**
 * Asks for the server time. The stand-in has no time server: ServerClock keeps the offset it
 * learned from server answers (ServerClock.setServerTime).
 */
public final class TimeSync {

    private TimeSync() {
    }

    public static void sync(Context context) {
        // no time server to ask
    }
}
