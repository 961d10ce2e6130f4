/*
 * Reports push-delivery events to an analytics reporter. Each public method returns early when no
 * account info is configured, then builds a common payload with buildParams. It adds its own
 * action and, in some methods, type and message keys, and sends the result under a random report
 * id. The test-environment flag switches the reporter, business id and category id together. An
 * exception during reporting is logged instead of propagated to the caller.
 */
package com.sankuai.ng.common.push.utils;

import com.sankuai.ng.business.monitor.analysis.AnalysisManager;
import com.sankuai.ng.business.monitor.analysis.AnalysisReporter;
import com.sankuai.ng.common.log.LogUtil;
import com.sankuai.ng.common.push.PushManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public final class XPushStatisticsUtils {
    private static final String TAG = "xpush::XPushStatisticsUtils";

    private XPushStatisticsUtils() {
    }

    public static void reportPushEvent(String uniqueId, String msgId, int businessType) {
        try {
            // This guard is needed because buildParams dereferences account info without checking
            // it.
            if (PushManager.getInstance().getConfig().getAccountInfo() == null) {
                return;
            }
            // params is the outer map from buildParams, with the device and channel fields already
            // serialized under data; the keys below go at the outer level.
            HashMap<String, Object> params = buildParams(uniqueId, businessType);
            params.put("type", "EVENT_PUSH");
            params.put("action", "APP_RECV");
            params.put("message", msgId);

            // A fresh UUID is used per report, so two reports of the same message get distinct
            // ids.
            getAnalysisClient().report(UUID.randomUUID().toString(),
                    getBusinessId(), getCategoryId(), params);
        } catch (Exception e) {
            LogUtil.logFailure(e.getMessage());
        }
    }

    public static void reportNoticePush(String uniqueId, String msgId, int businessType) {
        try {
            if (PushManager.getInstance().getConfig().getAccountInfo() == null) {
                return;
            }
            HashMap<String, Object> params = buildParams(uniqueId, businessType);
            // Same payload as reportPushEvent; only the type value differs.
            params.put("type", "NOTICE_PUSH");
            params.put("action", "APP_RECV");
            params.put("message", msgId);

            getAnalysisClient().report(UUID.randomUUID().toString(),
                    getBusinessId(), getCategoryId(), params);
        } catch (Exception e) {
            LogUtil.logFailure(e.getMessage());
        }
    }

    public static void reportPushGet(String uniqueId, String msgId, int businessType) {
        try {
            if (PushManager.getInstance().getConfig().getAccountInfo() == null) {
                return;
            }
            HashMap<String, Object> params = buildParams(uniqueId, businessType);
            params.put("type", "EVENT_PUSH");
            // Pairs the EVENT_PUSH type with APP_GET, where reportPushEvent uses APP_RECV.
            params.put("action", "APP_GET");
            params.put("message", msgId);

            getAnalysisClient().report(UUID.randomUUID().toString(),
                    getBusinessId(), getCategoryId(), params);
        } catch (Exception e) {
            LogUtil.logFailure(e.getMessage());
        }
    }

    public static void reportAck(String uniqueId) {
        try {
            if (PushManager.getInstance().getConfig().getAccountInfo() == null) {
                return;
            }
            // Passing -1 leaves business_type out of the serialized data.
            HashMap<String, Object> params = buildParams(uniqueId, -1);
            params.put("action", "APP_ACK");
            // custom holds a JSON copy of the outer map so far, including action and the nested
            // data string. The data therefore appears both as a map entry and inside this string.
            params.put("custom", toJsonString(params));

            getAnalysisClient().report(UUID.randomUUID().toString(),
                    getBusinessId(), getCategoryId(), params);
        } catch (Exception e) {
            LogUtil.logFailure(TAG, e.getMessage());
        }
    }

    public static void reportHandle(String uniqueId) {
        try {
            if (PushManager.getInstance().getConfig().getAccountInfo() == null) {
                return;
            }
            HashMap<String, Object> params = buildParams(uniqueId, -1);
            params.put("action", "APP_HANDLE");
            params.put("custom", toJsonString(params));

            getAnalysisClient().report(UUID.randomUUID().toString(), getBusinessId(), getCategoryId(), params);
        } catch (Exception e) {
            LogUtil.logFailure(TAG, e.getMessage());
        }
    }

    /**
     * Copies each map entry into a JSONObject and returns its text, or an empty string if
     * JSONObject rejects a value; key order follows HashMap iteration and is not fixed.
     */
    private static String toJsonString(HashMap<String, Object> params) {
        String result = "";
        try {
            JSONObject object = new JSONObject();
            Iterator<Map.Entry<String, Object>> iterator = params.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, Object> entry = iterator.next();
                object.put(entry.getKey(), entry.getValue());
            }
            result = object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    private static AnalysisReporter getAnalysisClient() {
        // Reporter, business id and category id all follow this same isTestEnv check, so they
        // switch together.
        if (PushManager.getInstance().getConfig().isTestEnv()) {
            return AnalysisManager.getInstance().getReporter("techportal");
        }
        return AnalysisManager.getInstance().getDefaultReporter();
    }

    private static String getBusinessId() {
        if (PushManager.getInstance().getConfig().isTestEnv()) {
            return "techportal_uz5b0l3n";
        }
        return "b_hrdh58xx";
    }

    private static String getCategoryId() {
        if (PushManager.getInstance().getConfig().isTestEnv()) {
            return "c_techportal_voergj6j";
        }
        return "c_9rli6h97";
    }

    /**
     * Returns the outer map, not the inner one. Account fields go directly into it, while the
     * device, app and channel fields are serialized into its data entry. For example, uniqueId u1
     * with device uuid d9 gives unique_key u1d9, while unique_id inside data stays u1.
     */
    private static HashMap<String, Object> buildParams(String uniqueId, int businessType) {
        HashMap<String, Object> params = new HashMap<>();
        HashMap<String, Object> data = new HashMap<>();

        if (PushManager.getInstance().getConfig().isTestEnv()) {
            // online is set only in the test environment; outside it the key is absent rather than
            // true.
            data.put("online", false);
        }
        data.put("unique_key",
                uniqueId + PushManager.getInstance().getConfig().getAccountInfo().getDeviceUuid());
        data.put("poi_id", PushManager.getInstance().getConfig().getAccountInfo().getPoiId());
        data.put("acct_id", PushManager.getInstance().getConfig().getAccountInfo().getAcctId());
        data.put("ntp_time", PushManager.getInstance().getConfig().getAccountInfo().getNtpTime());

        params.put("unique_id", uniqueId);
        params.put("code", 0);
        params.put("device_uuid", PushManager.getInstance().getConfig().getAccountInfo().getDeviceUuid());
        params.put("app_code", PushManager.getInstance().getConfig().getAppInfo().getAppCode());
        params.put("token", PushManager.getInstance().getPushChannel().getToken());
        params.put("push_platform", PushManager.getInstance().getPushChannel().getPlatform());
        // -1 is the sentinel for no business type; any other value, including 0, is included.
        if (businessType != -1) {
            params.put("business_type", businessType);
        }
        // Serialized after business_type is decided, so the string reflects the final inner map.
        data.put("data", XPushStatisticsUtils.toJsonString(params));

        return data;
    }
}
