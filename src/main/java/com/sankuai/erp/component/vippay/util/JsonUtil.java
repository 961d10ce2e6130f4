/*
 * Wraps one shared Gson that writes null fields and parses leniently. Conversion exceptions become
 * a logged message plus an empty-string or null result.
 */
package com.sankuai.erp.component.vippay.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sankuai.erp.sdk.logger.SdkLog;

import java.lang.reflect.Type;

public class JsonUtil {
    private static final Gson GSON = new GsonBuilder().serializeNulls().setLenient().create();
    private static final String TAG = "GsonUtil";

    public static String toJson(Object obj) {
        String json = "";
        try {
            json = GSON.toJson(obj);
        } catch (Exception e) {
            SdkLog.error(TAG, "  obj to json exception " + e.getMessage());
        }
        return json;
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        try {
            return GSON.fromJson(json, clazz);
        } catch (Exception e) {
            SdkLog.error(TAG, json + "  json to obj exception " + e.getMessage());
        }
        return null;
    }

    public static Gson getGson() {
        return GSON;
    }

    /**
     * Use this overload for generic targets such as lists, whose element type a Class cannot
     * carry.
     */
    public static <T> T fromJson(String json, Type type) {
        try {
            return GSON.fromJson(json, type);
        } catch (Exception e) {
            SdkLog.error(TAG, json + "  json to obj exception " + e.getMessage());
        }
        return null;
    }
}
