// Stand-in for the maker's server time SDK (com.meituan.android.time), written from its callers.
package com.meituan.android.time;

import android.content.Context;

/**
 * Starts the server clock for the app (see ServerClock); it needs nothing from the context.
 */
public final class TimeClock {

    private TimeClock() {
    }

    public static void init(Context context) {
        TimeSync.sync(context);
    }
}
