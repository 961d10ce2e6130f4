package com.sankuai.erp.platform.monitor.buffet;

import com.meituan.android.common.statistics.entity.EventName;
import com.sankuai.erp.platform.monitor.base.EventEntity;
import com.sankuai.erp.platform.monitor.base.EventTracker;

public class BuffetClickTracker {

    private static final String categoryCode = "c_37iqc1fz";
    private static final String bidCode = "b_eco_urpydwgh_mc";

    /**
     * payTypeVal becomes the action and the id suffix, movieId the message, and fee the data
     * field.
     */
    public static String trackClick(String categoryValue, String bidValue, String payTypeVal, String movieId, String fee) {

        String eventId = "";
        // Throwable is swallowed. The result is "" if id generation fails, otherwise the id even
        // when building the entity or calling EventEntity.send fails.
        try {
            eventId = EventTracker.generateEventId(payTypeVal);
            // Uses this class's own bid code with EventName.CLICK instead of the MonitorKeys bid
            // code with MODEL_VIEW.
            EventEntity entity = EventTracker.buildEventEntity(categoryValue, bidValue, payTypeVal, movieId, fee, eventId, categoryCode, bidCode, EventName.CLICK);
            EventEntity.send(entity);
        } catch (Throwable ignored) {
        }
        return eventId;
    }
}
