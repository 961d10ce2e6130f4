/*
 * Wraps one shared Gson instance for converting between objects, JSON strings and JSON trees.
 * Every method returns null on null input and also on any exception, which it logs together with
 * the input's text. A null result therefore cannot tell a failure apart from a null input.
 */
package com.sankuai.erp.onlinepay.util;

import com.sankuai.erp.sdk.http2.util.TagUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.sankuai.erp.platform.component.log.Logger2;

/**
 * json转换工具类
 */
public class JsonUtil {
    private final static String TAG = TagUtils.onlineKey("JsonHelper");

    /**
     * Gson instances are thread-safe, so this single static one serves all calls.
     */
    private static final Gson GSON = new Gson();

    /**
     * @param json json串
     * @param clazz 类class
     * @param <T> 类型
     * @return 对应的类
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        if (json == null) {
            return null;
        }
        try {
            return GSON.fromJson(json, clazz);
        } catch (Exception e) {
            // Exceptions of any kind, malformed JSON included, are caught here, so callers check
            // for null instead of catching.
            Logger2.error(TAG, "fromJson error json=" + json, e);
            return null;
        }
    }

    /**
     * @param jsonElement json串
     * @param clazz 类class
     * @param <T> 类型
     * @return 对应的类
     */
    public static <T> T fromJson(JsonElement jsonElement, Class<T> clazz) {
        if (jsonElement == null) {
            return null;
        }
        try {
            return GSON.fromJson(jsonElement, clazz);
        } catch (Exception e) {
            Logger2.error(TAG, "fromJson error json=" + jsonElement, e);
            return null;
        }
    }

    /**
     * @param obj 要转CLASS对象
     * @return 转化以后的JSON串
     */
    public static String toJson(Object obj) {
        if (obj == null) {
            return null;
        }
        try {
            return GSON.toJson(obj);
        } catch (Exception e) {
            Logger2.error(TAG, "toJson error obj=" + obj.toString(), e);
        }
        // Reached only when serialization threw; the exception has already been logged.
        return null;
    }

    /**
     * @param obj 要转CLASS对象
     * @return 转化以后的JsonElement
     */
    public static JsonElement toJsonTree(Object obj) {
        if (obj == null) {
            return null;
        }
        try {
            return GSON.toJsonTree(obj);
        } catch (Exception e) {
            Logger2.error(TAG, "toJson error obj=" + obj.toString(), e);
        }
        return null;
    }
}
