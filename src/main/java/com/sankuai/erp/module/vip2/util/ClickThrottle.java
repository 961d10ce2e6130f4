/*
 * Lets a click through only when more than 500 ms of elapsed realtime separate it from the
 * previous call. The previous call counts whether it was accepted or not.
 */
package com.sankuai.erp.module.vip2.util;

import android.os.SystemClock;

public class ClickThrottle {
    private final static long THRESHOLD_MS = 500;
    private static long lastTimeMs;

    /**
     * 距上次调用超过阈值时返回true，每次调用都会刷新上次调用时间。
     */
    public static synchronized boolean tryAcquire() {
        boolean acquired = false;
        long now = SystemClock.elapsedRealtime();
        if (now - lastTimeMs > THRESHOLD_MS) {
            acquired = true;
            lastTimeMs = now;
        } else {
            // Refreshing on rejection too means taps at 1000, 1400 and 1800 ms all fail after the
            // first, since each gap is only 400.
            lastTimeMs = now;
        }

        return acquired;
    }
}
