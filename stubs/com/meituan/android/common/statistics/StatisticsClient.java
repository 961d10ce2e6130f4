// Stand-in for the maker's statistics SDK (com.meituan.android.common.statistics), written from its callers.
// Page views and events are written to the Android log (tag "Statistics"); nothing is sent.
package com.meituan.android.common.statistics;

import android.content.Context;
import android.util.Log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class StatisticsClient {

    private static final String TAG = "Statistics";
    private static final StatisticsClient INSTANCE = new StatisticsClient();
    private static final Map<String, String> PAGE_CIDS = new ConcurrentHashMap<>();
    private static volatile boolean initialized;
    private static volatile String unionId;

    private StatisticsClient() {
    }

    public static StatisticsClient getInstance() {
        return INSTANCE;
    }

    public static void init(Context context) {
        initialized = context != null;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void setUnionId(String id) {
        unionId = id;
    }

    public static String getUnionId() {
        return unionId;
    }

    /**
     * Names the page (cid) that a page key stands for; later events of that page carry it.
     */
    public static void setPageCid(String pageKey, String cid) {
        if (pageKey != null && cid != null) {
            PAGE_CIDS.put(pageKey, cid);
        }
    }

    public static String getPageCidOf(String pageKey) {
        return pageKey == null ? null : PAGE_CIDS.get(pageKey);
    }

    public static void reportPageView(String pageInfoKey, String cid) {
        setPageCid(pageInfoKey, cid);
        if (StatisticsConfig.isEnabled()) {
            Log.i(TAG, "PV cid=" + cid + " page=" + pageInfoKey);
        }
    }

    public void reportEvent(String cid, String eventId, Map<String, Object> params) {
        if (StatisticsConfig.isEnabled()) {
            Log.i(TAG, "MC cid=" + cid + " bid=" + eventId + " params=" + params);
        }
    }
}
