/*
 * Builds and sends analytics events about printer drivers. reportEvent sends a generic event with
 * the current poi id, keyed to a page id derived from the given object. The driver reporters all
 * share one payload shape: a map under the key "custom" holding the printer's hardware fields when
 * known, its unique id and the POS id, sent under PAGE_ID_PRINTER. They differ only in event id
 * and in whether a reason text or a raw status number is added.
 */
package com.sankuai.erp.cashier.print.util;

import com.sankuai.erp.core.bean.DriverStatus;

import com.meituan.android.common.statistics.StatisticsClient;
import com.meituan.android.common.statistics.utils.PageCidUtil;
import com.sankuai.erp.component.posruntime.UserCenter;
import com.sankuai.erp.core.bean.DriverHardWareInfo;
import com.sankuai.erp.framework.util.StringUtils2;
import com.sankuai.erp.platform.util.StatisticsUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 打印驱动埋点上报
 */

public class PrintEventReporter {
    /**
     * The page id comes from PageCidUtil applied to obj, so the same event id can be reported
     * against different pages.
     */
    public static void reportEvent(String eventId, Object obj) {
        Map<String, Object> params = new HashMap<>();
        params.put("poi_id", UserCenter.INSTANCE.getCurrentPoiId());
        reportEventWithParams(eventId, obj, params);
    }

    private static void reportEventWithParams(String eventId, Object obj, Map<String, Object> params) {
        StatisticsClient.getInstance().reportEvent(PageCidUtil.getCid(obj), eventId, params);
    }

    public static void reportDriverInfo(String uniqueId, DriverHardWareInfo driverHardWareInfo) {
        reportDriverWithoutReason(PrintEventIds.EVENT_DRIVER_INFO, uniqueId, driverHardWareInfo);
    }

    /**
     * Unlike the other driver reporters, this takes the hardware info before the unique id; the
     * numeric code is turned into its status text and sent as the reason.
     */
    public static void reportDriverStatus(DriverHardWareInfo driverHardWareInfo, String uniqueId, int code) {
        reportDriverWithReason(PrintEventIds.EVENT_DRIVER_STATUS, uniqueId, driverHardWareInfo, getStatusMessage(code));
    }

    /**
     * Maps a code to its DriverStatus message, and the first match wins. Unmatched codes
     * report "unknown".
     */
    private static String getStatusMessage(int code) {
        String msg = "unknown";
        for (DriverStatus driverStatus : DriverStatus.values()) {
            if (driverStatus.getCode() == code) {
                msg = driverStatus.getStatus();
                break;
            }
        }
        return msg;
    }

    public static void reportDriverAction(String uniqueId, DriverHardWareInfo driverHardWareInfo) {
        reportDriverWithoutReason(PrintEventIds.EVENT_DRIVER_ACTION, uniqueId, driverHardWareInfo);
    }

    public static void reportDriverDetail(String uniqueId, DriverHardWareInfo driverHardWareInfo) {
        reportDriverWithoutReason(PrintEventIds.EVENT_DRIVER_DETAIL, uniqueId, driverHardWareInfo);
    }

    private static void reportDriverWithoutReason(String eventId, String uniqueId, DriverHardWareInfo driverHardWareInfo) {
        reportDriverWithReason(eventId, uniqueId, driverHardWareInfo, null);
    }

    /**
     * A null info skips only the four hardware fields; puid and posId are always present.
     */
    private static void reportDriverWithReason(String eventId, String uniqueId, DriverHardWareInfo driverHardWareInfo, String reason) {
        HashMap<String, Object> statisticsPayload = new HashMap<>();
        HashMap<String, Object> customPayMap = new HashMap<>();
        if (driverHardWareInfo != null) {
            customPayMap.put("brandName", driverHardWareInfo.getBrandName());
            customPayMap.put("modelId", driverHardWareInfo.getModelId());
            customPayMap.put("modelVersion", driverHardWareInfo.getModelVersion());
            customPayMap.put("customBrandName", driverHardWareInfo.getCustomBrandName());
        }
        customPayMap.put("puid", uniqueId);
        customPayMap.put("posId", UserCenter.INSTANCE.getPosId());
        statisticsPayload.put("custom", customPayMap);
        // The reason is added after customPayMap was stored in statisticsPayload, which still
        // works because the payload holds a reference to the same map; a null or empty reason is
        // left out entirely.
        if (!StringUtils2.isEmpty((CharSequence) reason)) {
            customPayMap.put("reason", reason);
        }
        StatisticsUtil.reportEvent("",
                PrintEventIds.PAGE_ID_PRINTER,
                eventId,
                statisticsPayload);
    }

    /**
     * Same payload as reportDriverWithReason, but the raw status number goes under "status"
     * instead of a text reason, and the event id is always EVENT_DRIVER_STATUS_CODE; a code with
     * no DriverStatus match is still sent as its number.
     */
    public static void reportDriverStatusWithInfo(int status, String uniqueId, DriverHardWareInfo driverHardWareInfo) {
        HashMap<String, Object> statisticsPayload = new HashMap<>();
        HashMap<String, Object> customPayMap = new HashMap<>();
        if (driverHardWareInfo != null) {
            customPayMap.put("brandName", driverHardWareInfo.getBrandName());
            customPayMap.put("modelId", driverHardWareInfo.getModelId());
            customPayMap.put("modelVersion", driverHardWareInfo.getModelVersion());
            customPayMap.put("customBrandName", driverHardWareInfo.getCustomBrandName());
        }
        customPayMap.put("puid", uniqueId);
        customPayMap.put("status", status);
        customPayMap.put("posId", UserCenter.INSTANCE.getPosId());
        statisticsPayload.put("custom", customPayMap);
        StatisticsUtil.reportEvent("",
                PrintEventIds.PAGE_ID_PRINTER,
                PrintEventIds.EVENT_DRIVER_STATUS_CODE,
                statisticsPayload);
    }
}
