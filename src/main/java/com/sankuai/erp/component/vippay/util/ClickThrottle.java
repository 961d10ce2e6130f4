/*
 * A thread-synchronized filter shared by all callers that lets a tap through only when more than
 * 500 ms of uptime separate it from the previous tap.
 */
package com.sankuai.erp.component.vippay.util;

import android.os.SystemClock;

/**
 * Debounce rapid taps on click handlers.
 */

public class ClickThrottle {

    private static long lastClickTime = 0;
    private static final long MIN_INTERVAL_MS = 500;

    public static synchronized boolean allowClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime > MIN_INTERVAL_MS) {
            lastClickTime = now;
            return true;
        }
        // Refused taps also restart the window, so steady rapid tapping stays refused.
        lastClickTime = now;
        return false;
    }
}
