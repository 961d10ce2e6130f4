/*
 * Wraps one shared Gson instance.
 */
package com.sankuai.erp.core.utils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * JSON 工具，解析失败返回 null
 */
public class CoreJsonUtils {

    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> clazz) {
        // Only malformed JSON is turned into null, and other Gson exceptions still propagate.
        try {
            return GSON.fromJson(json, clazz);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
