/*
 * Process-wide gate: tryPass succeeds at most once per 250 ms, using one static timestamp guarded
 * by the class lock.
 */
package com.sankuai.erp.module.waimai.util;

import android.os.SystemClock;

public class ClickThrottle {

    private static final long MIN_INTERVAL_MS = 250;
    private static long lastPassTime = 0;

    // 距上次放行超过间隔才放行
    public synchronized static boolean tryPass() {
        final long nowMillis = SystemClock.elapsedRealtime();
        // A call exactly 250 ms later fails, and rejected calls don't move the window.
        if (nowMillis - lastPassTime > MIN_INTERVAL_MS) {
            lastPassTime = nowMillis;
            return true;
        }
        return false;
    }
}
