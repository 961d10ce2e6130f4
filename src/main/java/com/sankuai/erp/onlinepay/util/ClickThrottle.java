/*
 * Rejects clicks that arrive within 250 ms of the last accepted one, using one static timestamp
 * shared by every caller.
 */
package com.sankuai.erp.onlinepay.util;

import android.os.SystemClock;

/**
 * 防重复点击工具类
 *
 */

public class ClickThrottle {
    /**
     * 最小点击间隔时间.单位毫秒
     */
    private final static long MIN_CLICK_INTERVAL = 250;

    /**
     * 上次点击时间
     */
    private static long lastClickTime;

    /**
     * 是否允许点击
     *
     * @return
     */
    public static synchronized boolean isClickAllowed() {
        long nowTime = SystemClock.elapsedRealtime();
        // The comparison is strict, so a click exactly 250 ms later is rejected, and a rejected
        // click does not move the timestamp.
        if (nowTime - lastClickTime > MIN_CLICK_INTERVAL) {
            lastClickTime = nowTime;
            return true;
        }
        return false;
    }
}
