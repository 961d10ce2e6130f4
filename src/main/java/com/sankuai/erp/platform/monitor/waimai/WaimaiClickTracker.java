/*
 * Reports one click event per call for the delivery-order module. Each event is built through
 * EventTracker with the fixed CLICK_EVENT_CID and CLICK_EVENT_BID and sent at once. Nothing is
 * held back when traceId is empty.
 */
package com.sankuai.erp.platform.monitor.waimai;

import com.meituan.android.common.statistics.entity.EventName;
import com.sankuai.erp.platform.monitor.base.EventEntity;
import com.sankuai.erp.platform.monitor.base.EventTracker;

/**
 * 外卖模块MC点击追踪。
 */
public class WaimaiClickTracker {

    private static final String CLICK_EVENT_CID = "c_37iqc1fz";

    private static final String CLICK_EVENT_BID = "b_eco_rkefg61o_mc";

    public static String trackClick(String traceId, String eventName, String rootNodeId, String parentsNodeId, String bizType) {
        String eventId = "";
        try {
            eventId = EventTracker.generateEventId(rootNodeId);
            EventEntity event = EventTracker.buildEventEntity(traceId, eventName, rootNodeId, parentsNodeId, bizType, eventId, CLICK_EVENT_CID, CLICK_EVENT_BID, EventName.CLICK);
            EventEntity.send(event);
        } catch (Throwable e) {
            // Reporting failures are ignored so they never affect the caller
        }
        // The id is empty only if generating it threw. If building or sending fails afterwards,
        // the id is still returned although nothing was sent.
        return eventId;
    }
}
