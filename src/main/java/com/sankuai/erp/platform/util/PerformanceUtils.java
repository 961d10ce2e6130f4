/*
 * Holds the app key, version, channel, device id and a store-info JSON string in static fields for
 * performance monitoring, and hands them out through one PerfInfoProvider. initPerformance stores
 * the first four values and creates the provider on its first call with a non-null Application;
 * setPoiInfo fills the store info. The provider's getters read the static fields each time, so
 * values set later show through the same provider.
 */
package com.sankuai.erp.platform.util;

import android.app.Application;
import android.content.Context;

import com.sankuai.erp.platform.component.log.Logger2;

import org.json.JSONObject;

/**
 * 性能监控工具类
 */
public class PerformanceUtils {
    private static String appKey;
    private static String appVersion;
    private static String channel;
    private static String deviceId;
    private static String poiInfoJson;

    private static PerfInfoProvider infoProvider;

    /**
     * 性能监控
     *
     * @param appKey
     * @param appVersion
     * @param channel
     * @param deviceId
     * @param app
     */
    public static synchronized void initPerformance(String appKey, String appVersion, String channel, String deviceId, Application app) {
        // A null app leaves all stored values unchanged and starts nothing.
        if (app == null) {
            return;
        }

        // Each call with a non-null app overwrites all four values, null arguments included.
        PerformanceUtils.appKey = appKey;
        PerformanceUtils.appVersion = appVersion;
        PerformanceUtils.channel = channel;
        PerformanceUtils.deviceId = deviceId;

        // start performance
        if (infoProvider == null) {
            // Created only once: later calls update the stored values but the provider keeps the
            // first Application as its context.
            infoProvider = new PerfInfoProvider(app);
        }
        // 性能监控在本地记录启动环境；采集数据通过 getInfoProvider 读取
        Logger2.info("PerfUtil", "performance monitor started: appKey=" + appKey + ", version=" + appVersion
                + ", channel=" + channel + ", deviceId=" + deviceId);
    }

    /**
     * 性能监控所需的应用与门店信息，initPerformance 之前为 null
     */
    public static synchronized PerfInfoProvider getInfoProvider() {
        return infoProvider;
    }

    /**
     * 设置门店信息，保存为包含 poiid 与 tenantid 的 JSON
     *
     * @param poiid
     * @param tenantId
     */
    public static synchronized void setPoiInfo(String poiid, String tenantId) {
        // Null or empty ids become empty strings, so setPoiInfo(null, "12") stores JSON with poiid
        // "" and tenantid "12".
        if (GsonUtils.isEmpty((CharSequence) poiid)) {
            poiid = "";
        }
        if (GsonUtils.isEmpty((CharSequence) tenantId)) {
            tenantId = "";
        }

        try {
            JSONObject jPoiInfo = new JSONObject();
            jPoiInfo.put("poiid", poiid);
            jPoiInfo.put("tenantid", tenantId);
            poiInfoJson = jPoiInfo.toString();
        } catch (Exception e) {
            Logger2.error("PerfUtil", "门店信息转换失败：" + e.getMessage());
        }
    }

    /**
     * 向性能监控提供 appKey、appVersion、channel、deviceId 与门店信息
     */
    public static class PerfInfoProvider {

        private final Context context;

        public PerfInfoProvider(Context context) {
            this.context = context;
        }

        public Context getContext() {
            return context;
        }

        public String getAppVersion() {
            return appVersion;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public String getAppKey() {
            return appKey;
        }

        public String getChannel() {
            return channel;
        }

        public String getPoiInfo() {
            // Null until setPoiInfo has stored a value.
            return poiInfoJson;
        }

    }
}
