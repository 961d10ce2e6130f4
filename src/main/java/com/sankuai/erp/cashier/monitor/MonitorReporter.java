/*
 * Every report is written to the trace log, then passed to CashierStatistics.reportEventWithExtra
 * together with TAG, the action, the message and params serialized as JSON.
 */
package com.sankuai.erp.cashier.monitor;

import com.sankuai.erp.cashier.component.sdk.CashierStatistics;
import com.sankuai.erp.domain.support.JsonUtils;
import com.sankuai.erp.platform.component.log.Logger2;

import java.util.Map;

/**
 * 监控上报：记录日志并上报统计
 */
public final class MonitorReporter {
    private static final String TAG = "MonitorReporter";

    private MonitorReporter() {
    }

    /**
     * 上报本地服务启动等事件
     *
     * @param params  事件参数
     * @param message 错误信息，成功时为空
     */
    public static void reportEvent(Map<String, ?> params, String message) {
        // TAG is used as the action too, so these reports carry MonitorReporter twice.
        reportActionEvent(TAG, params, message);
    }

    /**
     * @param action  动作，见 {@link MonitorConstants.ActionEvent}
     * @param params  动作参数
     * @param message 错误信息，成功时为空
     */
    public static void reportActionEvent(String action, Map<String, ?> params, String message) {
        // Null params give an empty extra; a null message shows as the text null in the log.
        String extra = params == null ? "" : JsonUtils.toJson(params);
        Logger2.trace(TAG, action + " " + extra + " " + message);
        CashierStatistics.reportEventWithExtra(TAG, action, message, extra);
    }
}
