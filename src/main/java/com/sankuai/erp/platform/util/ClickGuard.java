/*
 * Throttles repeated actions per string key by recording, in one process-wide map, the time of the
 * last allowed call. canClick with an interval does the check; every other method delegates to it,
 * using 500 ms when no interval is given. reset forgets a key so its next call passes.
 */
package com.sankuai.erp.platform.util;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

/**
 * 防重复点击：同一个 key 在间隔时间内只放行一次
 */
public class ClickGuard {

    public static final long DEFAULT_INTERVAL = 500L;

    private static final Map<String, Long> LAST_CLICK = new HashMap<>();

    private ClickGuard() {
    }

    public static synchronized boolean canClick(String key, long intervalMillis) {
        // elapsedRealtime counts since boot and is not affected by changes to the wall clock.
        long now = SystemClock.elapsedRealtime();
        Long last = LAST_CLICK.get(key);
        // Example at 500 ms: calls at 0, 300 and 600 ms pass, fail and pass, because a refused
        // call does not move the stored time.
        if (last != null && now - last < intervalMillis) {
            return false;
        }
        LAST_CLICK.put(key, now);
        return true;
    }

    public static boolean canClick(String key) {
        return canClick(key, DEFAULT_INTERVAL);
    }

    public static synchronized void reset(String key) {
        LAST_CLICK.remove(key);
    }

    public static boolean isAllowed(String key, long intervalMillis) {
        return canClick(key, intervalMillis);
    }

    public static boolean isAllowed(String key) {
        return canClick(key);
    }

    public static boolean isClickAllowed(String key, long intervalMillis) {
        return canClick(key, intervalMillis);
    }

    public static boolean isClickAllowed(String key) {
        return canClick(key);
    }

    public static boolean check(String key, long intervalMillis) {
        return canClick(key, intervalMillis);
    }

    public static boolean check(String key) {
        return canClick(key);
    }

    public static boolean isClickable(String key, long intervalMillis) {
        return canClick(key, intervalMillis);
    }

    public static boolean canTrigger(String key, long intervalMillis) {
        return canClick(key, intervalMillis);
    }

    public static boolean canProceed(String key) {
        return canClick(key);
    }

    public static boolean allow(String key) {
        return canClick(key);
    }
}
