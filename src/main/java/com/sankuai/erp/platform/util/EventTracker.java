/*
 * Records tracking events by formatting each one into a single debug log line through Logger2,
 * tagged with the type event, fail or timing. Most public names are aliases that funnel into
 * record. Timing works in pairs: startTiming stores the current time under the event key in a
 * shared static map, and endTiming removes it and logs the elapsed milliseconds. Those methods
 * synchronize on the class to guard the map. init should run first so that appKey appears in the
 * logs; until then it prints as null.
 */
package com.sankuai.erp.platform.util;

import android.content.Context;

import com.sankuai.erp.platform.component.log.Logger2;

import java.util.HashMap;
import java.util.Map;

/**
 * 业务事件埋点：事件（页面/模块、事件名、取值）与耗时统计，记录到日志
 */
public class EventTracker {

    private static final String TAG = "EventTracker";

    /**
     * Keyed by event name alone, so a second startTiming for the same event overwrites the first
     * start, whatever the category.
     */
    private static final Map<String, Long> TIMINGS = new HashMap<>();

    /**
     * Set by init and read by every record call.
     */
    private static String appKey;

    private EventTracker() {
    }

    public static void init(Context context, String appKey, String channel) {
        // Only appKey is kept; context and channel are not stored.
        EventTracker.appKey = appKey;
    }

    public static void track(String category, String event, String value) {
        record("event", category, event, value, null);
    }

    public static void trackWithParams(String category, String event, String value, Map<String, ?> params) {
        record("event", category, event, value, params);
    }

    public static void trackEvent(String category, String event, String value) {
        track(category, event, value);
    }

    public static void logEvent(String category, String event, String value) {
        track(category, event, value);
    }

    public static void log(String category, String event, String value) {
        track(category, event, value);
    }

    public static void report(String category, String event, String value) {
        track(category, event, value);
    }

    public static void reportEvent(String category, String event, String value, Map<String, ?> params) {
        trackWithParams(category, event, value, params);
    }

    public static void trackFailEvent(String category, String event, String value) {
        record("fail", category, event, value, null);
    }

    /**
     * 开始计时，与 endTiming/reportTiming 的 event 对应
     */
    public static synchronized void startTiming(String event) {
        // Overwrites any earlier start under the same event.
        TIMINGS.put(event, System.currentTimeMillis());
    }

    public static void startTimer(String event) {
        startTiming(event);
    }

    /**
     * 结束计时并记录耗时，没有开始计时则不记录
     */
    public static synchronized void endTiming(String category, String event, String value) {
        // Removing the entry means each start is reported at most once; a second endTiming finds
        // nothing and logs nothing.
        Long start = TIMINGS.remove(event);
        if (start == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // e.g. a start 1500 ms earlier logs duration=1500.
        params.put("duration", System.currentTimeMillis() - start);
        record("timing", category, event, value, params);
    }

    public static void reportTiming(String category, String event, String value) {
        endTiming(category, event, value);
    }

    public static synchronized void flush() {
        // Drops pending starts without logging them.
        TIMINGS.clear();
    }

    private static void record(String type, String category, String event, String value, Map<String, ?> params) {
        // params is printed through Map.toString and is left out when null.
        Logger2.debug(TAG, type + " app=" + appKey + " category=" + category + " event=" + event + " value=" + value
                + (params == null ? "" : " params=" + params));
    }
}
