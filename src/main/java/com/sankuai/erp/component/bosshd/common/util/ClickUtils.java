/*
 * Debounces clicks with one static timestamp shared by every caller, so any click within 500 ms of
 * the last accepted one counts as fast. Rejected clicks leave the timestamp unchanged.
 */
package com.sankuai.erp.component.bosshd.common.util;

import android.os.SystemClock;

/**
 * 防止快速重复点击
 */
public final class ClickUtils {

    private static final long MIN_CLICK_INTERVAL = 500;

    private static long lastClickTime;

    private ClickUtils() {
    }

    public static synchronized boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < MIN_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    public static boolean isFastClick() {
        return isFastDoubleClick();
    }
}
