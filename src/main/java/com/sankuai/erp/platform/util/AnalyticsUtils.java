package com.sankuai.erp.platform.util;

import java.util.HashMap;
import java.util.Map;

/**
 * 自定义统计事件：页面、事件标识、动作类型与附加数据（经 {@link StatisticsUtil} 上报）
 */
public final class AnalyticsUtils {

    private AnalyticsUtils() {
    }

    /**
     * @param page   页面（来源）
     * @param event  事件标识
     * @param action 动作类型（如 view、click）
     * @param data   附加数据，可为 null
     */
    public static void logEvent(String page, String event, String action, Map<String, ?> data) {
        Map<String, Object> values = new HashMap<>();
        if (data != null) {
            values.putAll(data);
        }
        values.put("action", action);
        StatisticsUtil.logEvent(page, page, event, values);
    }
}
