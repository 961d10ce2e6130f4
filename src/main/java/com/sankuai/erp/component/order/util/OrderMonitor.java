/*
 * Sends click and result events for online order charge and anti-settlement actions through
 * EventTracker. Each method builds a map, serializes it with EventTracker.toJson and records it
 * under the caller's bid and a PayAction value. Any Throwable thrown while tracking is caught and
 * dropped, so these calls never fail the caller.
 */
package com.sankuai.erp.component.order.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.sankuai.erp.platform.monitor.base.EventTracker;
import com.sankuai.erp.platform.monitor.base.MonitorKeys;
import com.sankuai.erp.platform.monitor.pay.PayAction;

import java.util.HashMap;
import java.util.Map;

public final class OrderMonitor {

    private static Gson GSON = new Gson();

    /**
     * The map holds the error text under "reason" only when errorMsg is non-empty, plus a code:
     * successCode when result is true, defaultLevel otherwise.
     */
    public static void trackChargeResult(String bid, boolean result, final String errorMsg) {
        try {
            HashMap<String, Object> map = new HashMap<>();
            if (!TextUtils.isEmpty(errorMsg)) {
                map.put("reason", errorMsg);
            }
            map.put(MonitorKeys.codeKey, result ? MonitorKeys.successCode : MonitorKeys.defaultLevel);
            EventTracker.trackEvent(bid, null, PayAction.ACTION_ONLINE_ORDER_CHARGE_RESULT.getValue(), EventTracker.toJson(map));
        } catch (Throwable ex) {

        }
    }

    public static void trackChargeClick(String bid) {
        try {
            HashMap<String, Object> map = new HashMap<>();
            // Click events carry an empty map; only bid and action tell them apart.
            EventTracker.trackEvent(bid, null, PayAction.ACTION_ONLINE_ORDER_CHARGE_CLICK.getValue(), EventTracker.toJson(map));
        } catch (Throwable ex) {

        }
    }

    /**
     * Same map as trackChargeResult, recorded under the anti-result action.
     */
    public static void trackAntiResult(String bid, boolean result, final String errorMsg) {
        try {
            HashMap<String, Object> map = new HashMap<>();
            if (!TextUtils.isEmpty(errorMsg)) {
                map.put("reason", errorMsg);
            }
            map.put(MonitorKeys.codeKey, result ? MonitorKeys.successCode : MonitorKeys.defaultLevel);
            EventTracker.trackEvent(bid, null, PayAction.ACTION_ONLINE_ORDER_ANTI_RESULT.getValue(), EventTracker.toJson(map));
        } catch (Throwable ex) {

        }
    }

    public static void trackAntiClick(String bid) {
        try {
            HashMap<String, Object> map = new HashMap<>();
            EventTracker.trackEvent(bid, null, PayAction.ACTION_ONLINE_ORDER_ANTI_CLICK.getValue(), EventTracker.toJson(map));
        } catch (Throwable ex) {

        }
    }
}
