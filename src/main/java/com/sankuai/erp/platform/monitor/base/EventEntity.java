/*
 * Carries one statistics event in public mutable fields and flattens it into a single parameter
 * map for the statistics SDK. send copies values first and then writes the fixed event, level, ts,
 * event_id, channel and monitor keys, so those keys override same-named entries in values.
 * category and bid are passed to the SDK separately.
 */
package com.sankuai.erp.platform.monitor.base;

import com.meituan.android.common.statistics.StatisticsClient;
import com.meituan.android.common.statistics.entity.EventLevel;
import com.meituan.android.common.statistics.entity.EventName;

import java.util.HashMap;
import java.util.Map;

/**
 * 一条统计事件：事件类型、级别、页面（cid）、事件（bid）、时间、事件 id 与上报内容。
 * 由 {@link EventTracker} 构造，{@link #send(EventEntity)} 交给统计 SDK 上报。
 */
public class EventEntity {

    /**
     * 事件类型（页面浏览、点击、模块曝光、自定义）
     */
    public EventName eventName;

    /**
     * 上报级别
     */
    public EventLevel level = EventLevel.NORMAL;

    /**
     * 页面标识（cid / category）
     */
    public String category;

    /**
     * 事件标识（bid）
     */
    public String bid;

    /**
     * 事件发生时间（服务端校准后的毫秒时间）
     */
    public long timestamp;

    /**
     * 事件 id，调用方用来关联同一次操作
     */
    public String eventId;

    /**
     * 是否为监控类事件（1 是）
     */
    public int monitorFlag;

    /**
     * 事件所属业务的上报通道号
     */
    public int channel;

    /**
     * 上报内容，payload 在 {@link MonitorKeys#KEY_CUSTOM} 下
     */
    public Map<String, Object> values = new HashMap<>();

    /**
     * 交给统计 SDK 上报；values 之外再附上 event/level/ts/id/channel
     */
    public static void send(EventEntity entity) {
        // A null entity is dropped silently; a null values map contributes no entries.
        if (entity == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        if (entity.values != null) {
            params.putAll(entity.values);
        }
        // Enums are sent by name; a null eventName or level is stored as a null value, not left
        // out.
        params.put("event", entity.eventName == null ? null : entity.eventName.name());
        params.put("level", entity.level == null ? null : entity.level.name());
        // Primitive fields are boxed as they are, so an unset timestamp, channel or monitor flag
        // is reported as 0.
        params.put("ts", entity.timestamp);
        params.put("event_id", entity.eventId);
        params.put("channel", entity.channel);
        params.put("monitor", entity.monitorFlag);
        StatisticsClient.getInstance().reportEvent(entity.category, entity.bid, params);
    }

    @Override
    public String toString() {
        return "EventEntity{" + eventName + ", category=" + category + ", bid=" + bid
                + ", ts=" + timestamp + ", id=" + eventId + ", values=" + values + "}";
    }
}
