/*
 * Thin wrapper over one shared Gson instance. The Type overload handles generic targets, such as a
 * List of some class, which a Class argument cannot express.
 */
package com.sankuai.erp.component.bosshd.common.util;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Json转换
 */
public final class JsonUtil {

    private static final Gson GSON = new Gson();

    private JsonUtil() {
    }

    public static String toJson(Object obj) {
        return GSON.toJson(obj);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }
}
