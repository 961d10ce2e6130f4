/*
 * Rejects a click that comes within 500 ms of the previous call, using one timestamp shared by
 * every caller in the process.
 */
package com.sankuai.erp.module.vip.util;

import android.os.SystemClock;

/**
 * 点击事件节流控制
 */
public class ClickThrottle {
    // 时间间隔
    private static final long MIN_INTERVAL_MS = 500;

    private static long lastClickTime;

    /**
     * 获取当前点击是否在允许范围内
     *
     * @return true-允许,false-限制
     */
    public synchronized static boolean isClickAllowed() {
        long currentTime = SystemClock.elapsedRealtime();
        if (currentTime - lastClickTime > MIN_INTERVAL_MS) {
            lastClickTime = currentTime;
            return true;
        }
        // Rejected clicks also reset the timestamp, so taps every 300 ms stay blocked until a
        // pause of more than 500 ms.
        lastClickTime = currentTime;
        return false;
    }
}
