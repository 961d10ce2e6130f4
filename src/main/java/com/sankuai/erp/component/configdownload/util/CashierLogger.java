/*
 * Sends cashier telemetry events through the sniffer ReporterProxy, all under TAG. logEvent passes
 * only category and action. The other three methods pass a detail string plus a JSON object
 * rendered to text. That JSON is built in layers: deviceInfo collects store, device and app
 * fields, commonParams adds channel and uuid, and extraParams or exceptionParams add one more key
 * on top. Each layer swallows JSON errors, so a report is still sent with whatever keys were set
 * before the failure.
 */
package com.sankuai.erp.component.configdownload.util;

import android.annotation.SuppressLint;
import android.os.Build;
import android.support.annotation.NonNull;
import android.util.Log;

import com.meituan.android.common.sniffer.ReporterProxy;
import com.sankuai.erp.component.configdownload.ConfigDownloadManager;
import com.sankuai.erp.component.posruntime.PosPreferences;
import com.sankuai.erp.component.posruntime.UserCenter;
import com.sankuai.erp.platform.BaseConfig;

import org.json.JSONObject;

/**
 * 收银埋点日志类.
 */
public class CashierLogger {

    /**
     * Not final, so reassigning it changes the tag of every later report from this class.
     */
    public static String TAG = "Cashier";

    public static void logEvent(@NonNull String category, @NonNull String action) {
        ReporterProxy.getInstance().smell(TAG, category, action);
    }

    public static void logEventWithDetail(@NonNull String category, @NonNull String action, String detail) {
        ReporterProxy.getInstance().smellWithTwoExtras(TAG, category, action, detail, commonParams().toString());
    }

    public static void logEventWithExtra(@NonNull String category, @NonNull String action, String detail, String extra) {
        ReporterProxy.getInstance().smellWithTwoExtras(TAG, category, action, detail, extraParams(extra).toString());
    }

    public static void logEventWithException(@NonNull String category, @NonNull String action, String detail,
                                             Throwable throwable) {
        ReporterProxy.getInstance().smellWithTwoExtras(TAG, category, action, detail, exceptionParams(throwable).toString());
    }

    /**
     * 通用上传.
     * @return json obj.
     */
    private static JSONObject commonParams() {
        // Starts from the device fields. When no context is set this is an empty object, so only
        // channel and uuid end up in it.
        JSONObject jsonObject = deviceInfo();
        try {
             jsonObject.put("channel", BaseConfig.channel);
             jsonObject.put("uuid", BaseConfig.uuid);
        } catch (Exception e) {
            // ignore.
        }
        return jsonObject;
    }

    /**
     * 存储附加信息.
     * @return json obj.
     */
    private static JSONObject extraParams(String info) {
        JSONObject jsonObject = commonParams();
        try {
            jsonObject.put("extra", info);
        } catch (Exception e) {
            // ignore.
        }
        return jsonObject;
    }

    /**
     * 存储异常.
     * @return exception params.
     */
    private static JSONObject exceptionParams(Throwable throwable) {
        JSONObject jsonObject = commonParams();
        try {
            // Log.getStackTraceString gives an empty string for a null throwable, so a null
            // argument still produces an exception key.
            jsonObject.put("exception", Log.getStackTraceString(throwable));
        } catch (Exception e) {
            // ignore.
        }
        return jsonObject;
    }

    /**
     * 获取设备信息.
     * @return json obj.
     */
    @SuppressLint("HardwareIds")
    static JSONObject deviceInfo() {
        JSONObject jsonObject = new JSONObject();
        // Without a context none of the store or device fields are read, and callers get an empty
        // object rather than an exception.
        if (ConfigDownloadManager.getContext() == null) {
            return jsonObject;
        }
        // A throw from any getter here skips the keys after it but keeps those already put, since
        // the catch covers the whole block.
        try {
            jsonObject.put("poiId", UserCenter.INSTANCE.getCurrentPoiId());
            jsonObject.put("tenantId", UserCenter.INSTANCE.getCurrentTenantId());
            jsonObject.put("SN", Build.SERIAL);
            jsonObject.put("version", BaseConfig.versionCode);
            jsonObject.put("versionName", BaseConfig.versionName);
            jsonObject.put("isMasterPos", PosPreferences.isMasterPos(ConfigDownloadManager.getContext()));
            jsonObject.put("accountId", UserCenter.INSTANCE.getUserId());
            jsonObject.put("posId", UserCenter.INSTANCE.getPosId());
            jsonObject.put("poiName", UserCenter.INSTANCE.getCurrentPoiName());
        } catch (Exception e) {
            // ignore.
        }
        return jsonObject;
    }
}
