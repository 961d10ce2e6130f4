/*
 * Static facade for statistics reporting: track and trackWithParams pass their arguments straight
 * to EventTracker, while trackPage ignores its argument and reports nothing. The private
 * constructor keeps the class from being instantiated.
 */
package com.sankuai.erp.shoppingcart.platform;

import android.support.annotation.NonNull;

import com.sankuai.erp.platform.util.EventTracker;

import java.util.HashMap;

/**
 * 统计上报
 *
 */
public class Tracker {

    /**
     * 统计日志上报
     */
    public static void track(@NonNull String action, @NonNull String label, @NonNull String value) {
        EventTracker.track(action,label,value);
    }

    /**
     * 统计日志上报
     */
    public static void trackWithParams(@NonNull String action, @NonNull String label, @NonNull String value, HashMap<String, Object> params) {
        EventTracker.trackWithParams(action, label, value, params);
    }

    /**
     * PV 统计上报（当前为空实现）
     */
    public static void trackPage(@NonNull String className) {
    }

    private Tracker() {
    }

}
