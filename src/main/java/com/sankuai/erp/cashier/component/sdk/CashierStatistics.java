/*
 * Sends app telemetry to the Sniffer reporting library under the fixed category "Cashier".
 * initStatistics must run before any report. It sets up Sniffer with a tenant id read from
 * preferences and a fixed user id. It then reports an app launch, a reboot event when the device
 * booted recently, and at most one daily launch event per stored date key. The other report
 * methods attach device, channel, brand and uuid details as a JSON string from buildBaseParams,
 * which can be extended with extra text or a stack trace.
 */
package com.sankuai.erp.cashier.component.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.sankuai.erp.cashier.component.BrandHelper;
import com.sankuai.erp.component.posruntime.PosBuildConfig;
import com.sankuai.erp.platform.BaseApplication;
import com.sankuai.erp.platform.BaseConfig;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

public class CashierStatistics {

    public static final String CATEGORY = "Cashier";

    /**
     * 初始化sniffer监控
     */
    public static void initStatistics(final Context context, boolean debug) {
        // The tenant id is read from default preferences inside getTenantId, when Sniffer asks for
        // it, not once at init. When current_tenant_id is absent it yields "0".
        com.meituan.android.common.sniffer.Sniffer.init(context, new com.meituan.android.common.sniffer.SnifferOptions() {
            @Override
            public String getTenantId() {
                return "" + PreferenceManager.getDefaultSharedPreferences(context).getInt("current_tenant_id", 0);
            }

            @Override
            public String getUserId() {
                return "-1";
            }
        });
        com.meituan.android.common.sniffer.Sniffer.setDebugMode(debug);

        CashierStatistics.reportEvent("APP启动", "");
        // 若开机90s内则认为是机器被重启
        if (SystemClock.elapsedRealtime() <= 90000) {
            CashierStatistics.reportEvent("POS机重启", "");
        }

        // 每日打点统计：每天只上报一次
        reportDailyLaunch();
    }

    /**
     * Reports DAILY_STATISTIC with the brand identifier at most once per stored key. The key is
     * today's date as yyyyMMdd in the default locale, followed by a fixed suffix. The report fires
     * only when this key differs from LAST_REPORT_DATE in the dailylaunch preferences. On first
     * run the stored value is empty and never matches, so the event is sent.
     */
    private static void reportDailyLaunch() {
        SharedPreferences spUploadDate = BaseApplication.getInstance().getSharedPreferences("dailylaunch", Context.MODE_PRIVATE);
        String lastUploadDate = spUploadDate.getString("LAST_REPORT_DATE", "");
        String newDateStr = new SimpleDateFormat("yyyyMMdd", Locale.getDefault())
                .format(new Date()) + "3220701";
        boolean isTodayUploaded = TextUtils.equals(newDateStr, lastUploadDate);
        if (!isTodayUploaded) {
            // The new key is saved before the report call, so if reporting throws, the event is
            // still not repeated on the same day; apply() writes asynchronously.
            spUploadDate.edit().putString("LAST_REPORT_DATE", newDateStr).apply();
            // 具体打点
            com.meituan.android.common.sniffer.Sniffer.report("DAILY_STATISTIC",
                    PosBuildConfig.INSTANCE.BRAND_IDENTIFY, "");
        }
    }


    public static void reportEvent(@NonNull String tag, @NonNull String action) {
        com.meituan.android.common.sniffer.Sniffer.report(CATEGORY, tag, action);
    }

    public static void reportEventWithMessage(@NonNull String tag, @NonNull String action, String message) {
        com.meituan.android.common.sniffer.Sniffer.reportWithExtra(CATEGORY, tag, action, message, buildBaseParams().toString());
    }

    public static void reportEventWithExtra(@NonNull String tag, @NonNull String action, String message,
            String extra) {
        com.meituan.android.common.sniffer.Sniffer.reportWithExtra(CATEGORY, tag, action, message, buildExtraParams(extra).toString());
    }

    public static void reportException(@NonNull String tag, @NonNull String action, String message,
            Throwable throwable) {
        com.meituan.android.common.sniffer.Sniffer.reportWithExtra(CATEGORY, tag, action, message, buildExceptionParams(throwable).toString());
    }

    /**
     * Starts from the device info object and adds three fields. Any exception while adding is
     * swallowed, so the caller gets whatever was put before the failure.
     */
    private static JSONObject buildBaseParams() {
        JSONObject baseJson = DeviceInfoJson.buildDeviceInfo();
        try {
            baseJson.put("channel", BaseConfig.channel);
            baseJson.put("brand", BrandHelper.getBrandIdentify());
            baseJson.put("uuid", BaseConfig.uuid);
        } catch (Exception ignored) {
        }
        return baseJson;
    }

    /**
     * Adds the caller's extra text under "extra" on top of the base fields; with org.json a null
     * value removes the key rather than storing null.
     */
    private static JSONObject buildExtraParams(String extra) {
        JSONObject extraJson = buildBaseParams();
        try {
            extraJson.put("extra", extra);
        } catch (Exception ignored) {
        }
        return extraJson;
    }

    /**
     * Stores the full stack trace text under "exception" alongside the same base fields used by
     * every extended report.
     */
    public static JSONObject buildExceptionParams(Throwable throwable) {
        JSONObject exceptionJson = buildBaseParams();
        try {
            exceptionJson.put("exception", Log.getStackTraceString(throwable));
        } catch (Exception ignored) {
        }
        return exceptionJson;
    }

}
