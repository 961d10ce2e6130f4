/*
 * Wraps one shared Gson instance in static helpers that return null instead of throwing. A null
 * input gives null, and any Gson exception is logged with the offending text and also gives null.
 * A null result can therefore mean either null input or a failed conversion.
 */
package com.sankuai.erp.media.util;

import com.google.gson.Gson;
import com.sankuai.erp.platform.component.log.Logger2;

import java.lang.reflect.Type;

/**
 * 采用单例模式的JSON工具类
 */
public class JsonHelper {
    private static final Gson gson = new Gson();
    private static final String TAG = "VOICEPLAY_LOG|JsonHelper";

    /**
     * 从json转为对象
     */
    public static <T> T fromJson(String json, Class<T> classOfT) {
        if (json == null) {
            return null;
        }
        try {
            return gson.fromJson(json, classOfT);
        } catch (Exception e) {
            Logger2.error(TAG, "fromJson error json=" + json, e);
            return null;
        }
    }

    /**
     * 从json转为对象
     */
    public static <T> T fromJson(String json, Type type) {
        if (json == null) {
            return null;
        }
        try {
            return gson.fromJson(json, type);
        } catch (Exception e) {
            Logger2.error(TAG, "fromJson error json=" + json, e);
            return null;
        }
    }

    /**
     * 对象转为json字符串
     */
    public static String toJson(Object bo) {
        if (bo == null) {
            return null;
        }

        try {
            return gson.toJson(bo);
        } catch (Exception e) {
            Logger2.error(TAG, "toJson error obj=" + bo.toString(), e);
            return null;
        }
    }

    /**
     * Exposes the same instance for callers that need Gson features not wrapped here.
     */
    public static Gson getGson() {
        return gson;
    }
}
