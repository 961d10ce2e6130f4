/*
 * Debounces clicks with timestamps from SystemClock.elapsedRealtime. Per-group checks keep the
 * last accepted time of each group in a concurrent map and refuse clicks inside that group's
 * interval, while a separate synchronized check spaces out any two accepted global clicks by more
 * than 250 ms.
 */
package com.sankuai.erp.cashier.print.util;

import android.os.SystemClock;
import android.text.TextUtils;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 各入口按钮的节流控制
 */
public class ThrottleUtils {

    private static final int DEFAULT_INTERVAL_MS = 750; // 默认防抖间隔

    private static long lastGlobalTime = 0; // 全局防抖控制
    private static final long GLOBAL_INTERVAL_MS = 250; // 全局防抖间隔

    private static ConcurrentHashMap<String, Long> lastTimes = new ConcurrentHashMap<>(); // 防抖记录池


    /**
     * 默认无并发组点击控制；默认750ms以内重复点击不处理
     */

    public static boolean allowClick(String controlGroup) {
        // An empty group is always allowed; otherwise the 750 ms default is used.
        return TextUtils.isEmpty(controlGroup) || allowClick(controlGroup, DEFAULT_INTERVAL_MS);
    }

    /**
     * 不支持并发的组；指定间隔内重复点击不处理
     */
    public static boolean allowClick(String controlGroup, int interval) {
        if (TextUtils.isEmpty(controlGroup)) {
            return true;
        }

        long currTime = SystemClock.elapsedRealtime();
        Long lastTime = lastTimes.get(controlGroup);
        // Refused when the group has a stored time that is -1 or less than interval old; refused
        // clicks do not update the stored time. With 750 ms, a click at 1000 is accepted, one at
        // 1500 is refused, and one at 1750 is accepted because 750 is not less than 750.
        boolean allowed = lastTime != null && (lastTime == -1 || (currTime - lastTime < interval));
        allowed = !allowed;
        if (allowed) {
            lastTimes.put(controlGroup, currTime);
        }
        return allowed;
    }


    /**
     * 默认两次点击间隔
     */
    public static synchronized boolean allowGlobalClick() {
        long currTime = SystemClock.elapsedRealtime();
        // The gap must be strictly greater than 250: accepted at 1000, refused at 1250, accepted
        // at 1251.
        if (currTime - lastGlobalTime > GLOBAL_INTERVAL_MS) {
            lastGlobalTime = currTime;
            return true;
        }
        return false;
    }
}
