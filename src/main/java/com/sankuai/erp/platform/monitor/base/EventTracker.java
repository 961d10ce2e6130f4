/*
 * Builds monitoring events for the statistics library and sends them through EventEntity.send.
 * trackEvent and trackAndSend make an id from the server clock plus a code, wrap the caller's
 * codes, message and data in a payload map stored under the "custom" key, send the entity and
 * return the id. The payload always holds the caller's category code; identity fields from the
 * shared MonitorIdentity singleton and every other argument are added only when non-empty. toJson
 * is a separate helper that turns such a map into a JSON string.
 */
package com.sankuai.erp.platform.monitor.base;

import android.text.TextUtils;

import com.meituan.android.common.statistics.entity.EventLevel;
import com.meituan.android.time.ServerClock;
import com.meituan.android.common.statistics.entity.EventName;
import com.sankuai.erp.platform.util.DateUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class EventTracker {

    public static String trackEvent(String categoryCode, String bidCode, String uniqueCode, String data) {
        // The unique code doubles as the message, so the action and message keys carry the same
        // text when it is non-empty.
        return trackAndSend(categoryCode, bidCode, uniqueCode, uniqueCode, data);
    }

    public static String trackAndSend(String categoryCode, String bidCode, String uniqueCode, String message, String data) {
        final String ts = generateEventId(uniqueCode);
        final EventEntity entity = buildEvent(categoryCode, bidCode, uniqueCode, message, data, ts);

        EventEntity.send(entity);

        return ts;
    }

    public static EventEntity buildEvent(String categoryCode, String bidCode, String uniqueCode, String message, String data, String ts) {
        // Caller codes go only into the payload; the entity itself is tagged with the fixed
        // category and bid from MonitorKeys and a model-view event name.
        return buildEventEntity(categoryCode, bidCode, uniqueCode, message, data, ts, MonitorKeys.categoryCode, MonitorKeys.bidCode, EventName.MODEL_VIEW);
    }

    public static EventEntity buildEventEntity(String categoryCode, String bidCode, String uniqueCode, String message, String data, String ts, String newCategoryCode, String newBidCode, EventName eventName) {
        EventEntity eventBuilder = new EventEntity();
        eventBuilder.eventName = eventName;

        eventBuilder.bid = newBidCode;
        eventBuilder.category = newCategoryCode;
        // Read separately from the clock call in generateEventId, so this timestamp can differ
        // from the time encoded in eventId.
        eventBuilder.timestamp = ServerClock.currentTimeMillis();
        eventBuilder.eventId = ts;
        eventBuilder.monitorFlag = 1;
        eventBuilder.channel = 7;
        eventBuilder.level = EventLevel.NORMAL;
        Map<String, Object> val = new HashMap<>();

        final HashMap<String, Object> eventValue = new HashMap<>();
        // Stored without an emptiness check, so the key is present even when categoryCode is null
        // or empty. For example ("c1", "b1", "u1", null, "d") yields custom = {unique_key=c1,
        // type=b1, action=u1, data=d} plus any identity fields.
        eventValue.put(MonitorKeys.uniqueKey, categoryCode);

        addIdentityFields(eventValue);

        if (!TextUtils.isEmpty(bidCode)) {
            eventValue.put(MonitorKeys.typeKey, bidCode);
        }

        if (!TextUtils.isEmpty(uniqueCode)) {
            eventValue.put(MonitorKeys.actionKey, uniqueCode);
        }

        if (!TextUtils.isEmpty(message)) {
            eventValue.put(MonitorKeys.messageKey, message);
        }

        if (!TextUtils.isEmpty(data)) {
            eventValue.put(MonitorKeys.dataKey, data);
        }

        val.put(MonitorKeys.customType, eventValue);
        eventBuilder.values = val;
        return eventBuilder;
    }

    /**
     * The id is the formatted value of ServerClock.currentTimeMillis() followed by uniqueCode.
     */
    public static String generateEventId(String uniqueCode) {
        // With a null code the id is just the formatted time.
        if (uniqueCode == null) {
            uniqueCode = "";
        }
        return DateUtil.formatTimestamp(ServerClock.currentTimeMillis()) + uniqueCode;
    }

    private static void addIdentityFields(HashMap<String, Object> eventValue) {
        final MonitorIdentity monitorIdentity = MonitorIdentity.getInstance();

        if (!TextUtils.isEmpty(monitorIdentity.getPoiId())) {
            eventValue.put(MonitorKeys.poiIdKey, monitorIdentity.getPoiId());
        }

        if (!TextUtils.isEmpty(monitorIdentity.getTenantId())) {
            eventValue.put(MonitorKeys.tenantIdKey, monitorIdentity.getTenantId());
        }

        if (!TextUtils.isEmpty(monitorIdentity.getTenantNo())) {
            eventValue.put(MonitorKeys.tenantNoKey, monitorIdentity.getTenantNo());
        }

        if (!TextUtils.isEmpty(monitorIdentity.getAcctId())) {
            eventValue.put(MonitorKeys.acctIdKey, monitorIdentity.getAcctId());
        }

    }

    public static String toJson(HashMap<String, Object> map) {
        String jsonString = "";
        try {
            JSONObject jsonObject = new JSONObject();
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                jsonObject.put(entry.getKey(), entry.getValue());
            }
            jsonString = jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonString;
    }
}
