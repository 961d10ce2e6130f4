/*
 * Wraps one shared Gson instance so JSON conversion never throws. Null input and any conversion
 * exception both yield null, and an exception is logged with the offending input first.
 */
package com.sankuai.erp.component.vip.util;

import com.google.gson.Gson;
import com.sankuai.erp.sdk.logger.SdkLog;

public class JsonUtils {
    private static final String TAG = VipUtils.buildLogTag("JsonHelper");
    private static final Gson gson = new Gson();

    public static <T> T fromJson(String json, Class<T> classOfT) {
        if (json == null) {
            return null;
        }
        try {
            return gson.fromJson(json, classOfT);
        } catch (Exception e) {
            // The entire JSON text goes into the log line, so a failed parse of a large payload
            // produces an equally large log entry.
            SdkLog.error(TAG, "fromJson error json=" + json, e);
        }
        return null;
    }

    public static String toJson(Object src) {
        if (src == null) {
            return null;
        }
        try {
            return gson.toJson(src);
        } catch (Exception e) {
            SdkLog.error(TAG, "toJson error obj=" + src.toString(), e);
        }
        return null;
    }
}
