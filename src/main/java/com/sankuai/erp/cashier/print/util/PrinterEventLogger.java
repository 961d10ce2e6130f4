/*
 * Reports printer connection events to monitoring reporters under the Cashier category. It sends
 * either a connected event or a disconnect event that carries a JSON snapshot of store, account,
 * device and build details, optionally merged with caller-supplied extras. The two disconnect
 * paths use different reporter entry points, one for plain device info and one for merged extras.
 */
package com.sankuai.erp.cashier.print.util;

import android.content.Context;
import android.os.Build;

import com.meituan.android.common.sniffer.ReporterProxy;
import com.meituan.android.common.sniffer.Sniffer;
import com.sankuai.erp.component.posruntime.PosBuildConfig;
import com.sankuai.erp.component.posruntime.PosPreferences;
import com.sankuai.erp.component.posruntime.UserCenter;
import com.sankuai.erp.sdk.config.AppContext;
import com.sankuai.erp.sdk.config.BuildInfoManager;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 打印机相关日志上报
 */

public class PrinterEventLogger {
    /**
     * EVENT_CONNECT is passed in the same position for the connected report and for both
     * disconnect reports.
     */
    public static final String EVENT_CONNECT = "打印机连接";
    public static final String EVENT_CONNECTED = "打印机已连接";
    public static final String EVENT_DISCONNECT_CONNECTION = "打印机断开连接";
    public static final String EVENT_DISCONNECT = "打印机断开";
    public static final String CASHIER_CATEGORY = "Cashier";

    public static void logConnectSuccess() {
        ReporterProxy.getInstance().smell(CASHIER_CATEGORY, EVENT_CONNECT, EVENT_CONNECTED);
    }

    public static void logDisconnectWithExtras(JSONObject extras) {
        Sniffer.reportWithExtra(CASHIER_CATEGORY, EVENT_CONNECT, EVENT_DISCONNECT_CONNECTION, EVENT_DISCONNECT, mergeDeviceInfo(extras).toString());
    }

    public static void logDisconnect() {
        ReporterProxy.getInstance().smellWithTwoExtras(CASHIER_CATEGORY, EVENT_CONNECT, EVENT_DISCONNECT_CONNECTION, EVENT_DISCONNECT, buildDeviceInfo().toString());
    }

    /**
     * An exception while filling stops at that field and the partly filled object is returned, so
     * callers always get a non-null object, possibly missing later keys.
     */
    private static JSONObject buildDeviceInfo() {
        JSONObject jsonObject = new JSONObject();
        try {
            Context context = AppContext.getContext();
            BuildInfoManager buildInfoManager = BuildInfoManager.getInstance();
            jsonObject.put("poiId", UserCenter.INSTANCE.getCurrentPoiId());
            jsonObject.put("tenantId", UserCenter.INSTANCE.getCurrentTenantId());
            jsonObject.put("SN", Build.SERIAL);
            jsonObject.put("version", buildInfoManager.getVersionCode());
            jsonObject.put("versionName", buildInfoManager.getVersionName());
            jsonObject.put("isMasterPos", PosPreferences.isMasterPos(context));
            jsonObject.put("accountId", UserCenter.INSTANCE.getUserId());
            jsonObject.put("posId", UserCenter.INSTANCE.getPosId());
            jsonObject.put("poiName", UserCenter.INSTANCE.getCurrentPoiName());
            jsonObject.put("channel", buildInfoManager.getChannel());
            jsonObject.put("brand", PosBuildConfig.INSTANCE.BRAND_NAME);
            jsonObject.put("uuid", buildInfoManager.getUuid());
        } catch (Exception e) {
            //do nothing
        }
        return jsonObject;
    }

    /**
     * Caller keys overwrite device keys of the same name, and every caller value is stored in its
     * string form: {"code":3} becomes "code":"3". Null extras return the device info unchanged.
     */
    private static JSONObject mergeDeviceInfo(JSONObject customExtras) {
        JSONObject extras = buildDeviceInfo();
        if (extras == null || customExtras == null) {
            return extras;
        }

        Iterator iterator = customExtras.keys();
        while (iterator.hasNext()) {
            String key = (String) iterator.next();
            try {
                extras.put(key, customExtras.optString(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return extras;
    }
}
