/*
 * Reports analytics events along two paths. The Event path (MPT and MGE) caches custom options per
 * cid so that later MGE events with that cid reuse them, adds poi_id, and reports through
 * StatisticsClient when StatisticsConfig is enabled. The click, view and page methods call
 * StatisticsUtil directly with a poi_id map, and only when enabled. startTiming and endTiming pair
 * up by bid to attach event_duration. A debug flag, flipped by toggleDebug, logs calls and shows a
 * toast for each Event sent. All state lives in static maps.
 */
package com.sankuai.erp.component.bosshd.common.util;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.meituan.android.common.statistics.StatisticsClient;
import com.meituan.android.common.statistics.StatisticsConfig;
import com.meituan.android.common.statistics.entity.EventLevel;
import com.meituan.android.common.statistics.entity.EventName;
import com.sankuai.erp.component.bosshd.netclient.HeaderParamsHelper;
import com.sankuai.erp.framework.util.CollectionUtils;
import com.sankuai.erp.framework.util.DateUtils;
import com.sankuai.erp.platform.util.StatisticsUtil;
import com.sankuai.erp.sdk.logger.SdkLog;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;

public class StatisticsUtils {

    private static final String TAG = "StatisticsLogUtil";
    /**
     * Changed only by toggleDebug; it starts off.
     */
    private static boolean debugEnabled = false;
    /**
     * Start millis per bid. Written by startTiming; read and removed by endTimingWithMap.
     */
    private static HashMap<String, Long> eventStartTimes = new HashMap<>();
    /**
     * The last non-null options per cid. logEventWithInfo and reportEvent write it; logEvent and
     * logEventWithMap read it. It is never cleared, and the stored maps later get poi_id added by
     * sendEvent.
     */
    private static HashMap<String, HashMap<String, Object>> eventInfoCache = new HashMap<>();

    public static void logEvent(@NonNull String cid) {
        // Resends the page event with the options cached for this cid. With none cached, sendEvent
        // supplies a map holding only poi_id.
        logEventWithInfo(cid, eventInfoCache.get(cid));
    }

    public static void logEventWithInfo(@NonNull String cid, HashMap<String, Object> customOpt) {
        Event event = new Event();
        event.name = EventName.MPT;
        event.cid = cid;
        if (customOpt != null) {
            // The caller's map is stored by reference, and sendEvent then puts poi_id into that
            // same map.
            eventInfoCache.put(cid, customOpt);
            event.options = customOpt;
        }
        event.type = 0;
        event.time = DateUtils.nowMillis();
        sendEvent(event);
    }

    public static void logEvent(@NonNull String cid, @NonNull String bid, @NonNull String label) {
        logEventWithMap(cid, bid, label, (HashMap<String, Object>) null);
    }

    public static void logEventWithMap(@NonNull String cid, @NonNull String bid,
                                       @NonNull String label,
                                       HashMap<String, Object> valLab) {
        Event event = new Event();
        event.name = EventName.MGE;
        event.cid = cid;
        event.bid = bid;
        event.label = label;
        // Options cached by an earlier page event for this cid are attached here. A null or empty
        // valLab is left off the event.
        HashMap<String, Object> customOpt = eventInfoCache.get(cid);
        if (customOpt != null) {
            event.options = customOpt;
        }
        if (!CollectionUtils.isEmpty(valLab)) {
            event.valLab = valLab;
        }
        event.time = DateUtils.nowMillis();
        sendEvent(event);
    }

    public static void logClick(@NonNull String pageInfoKey, @NonNull String bid, @NonNull String cid) {
        if (StatisticsConfig.isEnabled()) {
            if (debugEnabled) {
                SdkLog.info(TAG, String.format("logClick::pageInfoKey: %s, bid: %s, cid: %s", pageInfoKey, bid, cid));
            }
            StatisticsUtil.click(pageInfoKey, cid, bid, buildCommonParams());
        }
    }

    /**
     * Sends through StatisticsUtil.click with the same arguments and log text as logClick.
     */
    public static void logView(@NonNull String pageInfoKey, @NonNull String bid, @NonNull String cid) {
        if (StatisticsConfig.isEnabled()) {
            if (debugEnabled) {
                SdkLog.info(TAG, String.format("logClick::pageInfoKey: %s, bid: %s, cid: %s", pageInfoKey, bid, cid));
            }
            StatisticsUtil.click(pageInfoKey, cid, bid, buildCommonParams());
        }
    }

    public static void logClickWithMap(@NonNull String pageInfoKey, @NonNull String bid, @NonNull String cid,
                                       HashMap<String, Object> map) {
        if (StatisticsConfig.isEnabled()) {
            if (debugEnabled) {
                SdkLog.info(TAG, String.format("logClick::pageInfoKey: %s, bid: %s, cid: %s", pageInfoKey, bid, cid));
            }
            // map must be non-null. putAll writes poi_id into the caller's map, replacing any
            // poi_id value already there.
            map.putAll(buildCommonParams());
            StatisticsUtil.click(pageInfoKey, cid, bid, map);
        }
    }

    public static void logEventWithParams(@NonNull String pageInfoKey, @NonNull String bid, @NonNull String cid,
                                       String ...params) {
        if (StatisticsConfig.isEnabled()) {
            HashMap<String, Object> map = buildCommonParams();
            // Arguments are read as key-value pairs, and a trailing odd key gets "". For example,
            // ("a","1","b") adds a=1 and b="". A "poi_id" key here overrides the common value
            // because it is put later.
            if (params != null && params.length > 0) {
                String key;
                String value;
                int next = 0;
                while (next < params.length) {
                    key = params[next++];
                    if (next < params.length) {
                        value = params[next++];
                    } else {
                        value = "";
                    }
                    map.put(key, value);
                }
            }
            if (debugEnabled) {
                SdkLog.info(TAG, String.format("logClick::pageInfoKey: %s, bid: %s, cid: %s, map: %s",
                        pageInfoKey, bid, cid, map));
            }
            StatisticsUtil.click(pageInfoKey, cid, bid, map);
        }
    }
    public static void logPageStart(@NonNull String pageInfoKey, @NonNull String cid) {
        if (StatisticsConfig.isEnabled()) {
            if (debugEnabled) {
                SdkLog.info(TAG, String.format("logPageStart::pageInfoKey: %s, cid: %s", pageInfoKey, cid));
            }
            // The cid is bound to the page key before the page view is reported.
            StatisticsClient.setPageCid(pageInfoKey, cid);
            StatisticsUtil.pageView(pageInfoKey, cid, buildCommonParams());
        }
    }

    public static void logPageEnd(@NonNull String pageInfoKey, @NonNull String cid) {
        if (StatisticsConfig.isEnabled()) {
            if (debugEnabled) {
                SdkLog.info(TAG, String.format("logPageEnd::pageInfoKey: %s, cid: %s", pageInfoKey, cid));
            }
            StatisticsUtil.pageDisappear(pageInfoKey, cid, buildCommonParams());
        }
    }

    /**
     * A new map on each call, with poi_id read at call time.
     */
    private static HashMap<String, Object> buildCommonParams() {
        HashMap<String, Object> commonParams = new HashMap<>();
        commonParams.put("poi_id", HeaderParamsHelper.INSTANCE.getPoiId());
        return commonParams;
    }

    /**
     * 开始计时
     * @param bid bid
     */
    public static void startTiming(@NonNull String bid) {
        // Calling this again for the same bid replaces the earlier start time.
        eventStartTimes.put(bid, DateUtils.nowMillis());
    }

    /**
     * 结束/记录计时
     * @param bid bid
     * @param cid cid
     */
    public static void endTiming(@NonNull String pageInfoKey, @NonNull String bid, @NonNull String cid) {
        endTimingWithMap(pageInfoKey, bid, cid, null);
    }

    /**
     * 记录计时
     * @param bid bid
     * @param cid cid
     * @param valLab valLab
     */
    public static void endTimingWithMap(@NonNull String pageInfoKey, @NonNull String bid, @NonNull String cid,
                                        HashMap<String, Object> valLab) {
        // With no start recorded, nothing is reported. The entry is removed, so each start
        // produces at most one report. For example, a start at 1000 and an end at 3500 give
        // event_duration 2500, and pageInfoKey becomes the event label.
        Long time = eventStartTimes.get(bid);
        if (time != null) {
            eventStartTimes.remove(bid);
            Long duration = DateUtils.nowMillis() - time;
            // An empty caller map is replaced by a new map, leaving the caller's map untouched. A
            // non-empty caller map gets event_duration written into it.
            if (CollectionUtils.isEmpty(valLab)) {
                valLab = new HashMap<>();
            }
            valLab.put("event_duration", duration);
            logEventWithMap(cid, bid, pageInfoKey, valLab);
        }
    }

    /**
     * @param mgeEvent MGE event
     */
    public static void reportEvent(@NonNull Event mgeEvent) {
        // Caches the options by cid first, so that later logEvent(cid) or MGE calls reuse them.
        if (mgeEvent.options != null) {
            eventInfoCache.put(mgeEvent.cid, mgeEvent.options);
        }
        sendEvent(mgeEvent);
    }
    
    private static void sendEvent(@NonNull Event event) {
        if (debugEnabled) {
            // In debug mode every event is raised to IMMEDIATE and its cid, bid and val_lab are
            // shown in a toast. This happens even when statistics are disabled.
            event.level = EventLevel.IMMEDIATE;
            // label is concatenated directly, so a null label appears as "null".
            StringBuilder toastMsg = new StringBuilder("【dubug】上报埋点事件" + event.label);
            if (!TextUtils.isEmpty(event.cid)) {
                toastMsg.append("cid=");
                toastMsg.append(event.cid);
            }

            if (!TextUtils.isEmpty(event.bid)) {
                toastMsg.append("\nbid=");
                toastMsg.append(event.bid);
            }

            if (!CollectionUtils.isEmpty(event.valLab)) {
                toastMsg.append("\nval_lab=");
                toastMsg.append(event.valLab.toString());
            }
            ToastUtils.showShort(toastMsg.toString());
        }
        // poi_id is added whether or not statistics are enabled, and in place when options already
        // exist, which includes maps held in eventInfoCache.
        if (event.options == null) {
            HashMap<String, Object> customOpt = new HashMap<>();
            customOpt.put("poi_id", HeaderParamsHelper.INSTANCE.getPoiId());
            event.options = customOpt;
        } else {
            event.options.put("poi_id", HeaderParamsHelper.INSTANCE.getPoiId());
        }
        if (StatisticsConfig.isEnabled()) {
            // options are copied first, and valLab entries then override on equal keys. Only cid,
            // bid and these merged params go to reportEvent; name, level, label, type and time are
            // not passed on here.
            HashMap<String, Object> params = new HashMap<>(event.options);
            if (event.valLab != null) {
                params.putAll(event.valLab);
            }
            StatisticsClient.getInstance().reportEvent(event.cid, event.bid, params);
        }
    }

    public static void toggleDebug() {
        // The toast names the new state.
        debugEnabled = !debugEnabled;
        if (debugEnabled) {
            ToastUtils.showShort("【dubug】您已开启调试模式，可以查看上报埋点");
        } else {
            ToastUtils.showShort("【dubug】您已关闭调试模式");
        }
    }

    /**
     * 一条埋点事件：name为MPT（页面）或MGE（模块），options为随事件上报的自定义参数，valLab为事件参数
     */
    public static final class Event {
        EventName name;
        /**
         * sendEvent raises this to IMMEDIATE in debug mode; otherwise it stays NORMAL.
         */
        EventLevel level = EventLevel.NORMAL;
        String cid;
        String bid;
        String label;
        HashMap<String, Object> options;
        HashMap<String, Object> valLab;
        int type;
        long time;
    }

    /**
     * SOURCE retention keeps the annotation out of class files, so its constants serve as plain
     * string values.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface EventAction {
        String CLICK = "click";
        String VIEW = "view";
        String SLIDE = "slide";
    }
}
