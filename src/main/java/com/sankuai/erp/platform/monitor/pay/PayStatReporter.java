/*
 * Sends pay-flow monitoring events built by EventTracker and keeps any event that arrives without
 * a trace id in a shared static list. The next call that does carry a trace id writes that id into
 * each held event's custom map. It then sends the held events in arrival order, clears the list
 * and sends its own event. Both methods return the generated event id, or an empty string if
 * generating it throws.
 */
package com.sankuai.erp.platform.monitor.pay;

import android.text.TextUtils;

import com.sankuai.erp.platform.monitor.base.EventEntity;
import com.sankuai.erp.platform.monitor.base.EventTracker;
import com.sankuai.erp.platform.monitor.base.MonitorKeys;
import com.sankuai.erp.platform.util.CollectionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PayStatReporter {

    /**
     * This list is shared by all callers and only touched inside the synchronized
     * reportPayEventDetail, which reportPayEvent also goes through.
     */
    private static List<EventEntity> pendingEvents = new ArrayList<>();

    public static String reportPayEvent(String traceId, String eventName, String rootNodeId, String bizApi) {
        // Passes rootNodeId as the parent too, so the event hangs directly under the root node.
        return reportPayEventDetail(traceId, eventName, rootNodeId, rootNodeId, bizApi);
    }

    public static synchronized String reportPayEventDetail(String traceId, String eventName, String rootNodeId, String parentNodeId, String bizApi) {
        String eventId = "";
        try {
            eventId = EventTracker.generateEventId(rootNodeId);
            EventEntity event = EventTracker.buildEvent(traceId, eventName, rootNodeId, parentNodeId, bizApi, eventId);
            // Events without a trace id are held back until one is known, then stamped with it and sent
            if (TextUtils.isEmpty(traceId)) {
                pendingEvents.add(event);
            } else {
                if (!CollectionUtils.isEmpty(pendingEvents)) {
                    for (EventEntity data : pendingEvents) {
                        // Expects the custom entry to be a HashMap. If it is missing or of another
                        // type, the exception is swallowed below, leaving the list uncleared and
                        // the current event unsent.
                        HashMap<String, Object> customMap = (HashMap<String, Object>) data.values.get(MonitorKeys.KEY_CUSTOM);
                        customMap.put(MonitorKeys.KEY_TRACE_ID, traceId);
                        data.values.put(MonitorKeys.KEY_CUSTOM, customMap);
                        EventEntity.send(data);
                    }
                    pendingEvents.clear();
                }
                EventEntity.send(event);
            }
        } catch (Throwable e) {
            // Reporting failures are ignored so they never affect the caller
        }
        return eventId;
    }
}
