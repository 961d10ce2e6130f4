/*
 * Wraps one shared Gson instance that writes null fields, parses leniently and reads
 * ApiResponse.Error through ApiErrorAdapter. Every helper, and every caller of getGson, uses that
 * same instance and configuration.
 */
package com.sankuai.erp.domain.support;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.sankuai.erp.platform.component.net.base.ApiErrorAdapter;
import com.sankuai.erp.platform.component.net.base.ApiResponse;

import java.lang.reflect.Type;

public class JsonUtils {

    private final static Gson gson = new GsonBuilder()
            .serializeNulls()
            .setLenient()
            .registerTypeAdapter(ApiResponse.Error.class, new ApiErrorAdapter())
            .create();

    public static String toJson(Object src) {
        return gson.toJson(src);
    }

    /**
     * Malformed JSON throws JsonSyntaxException instead of returning a default, and a null string
     * gives null.
     */
    public static <T> T fromJson(String json, Class<T> classOfT) throws JsonSyntaxException {
        return gson.fromJson(json, classOfT);
    }

    public static Gson getGson() {
        return gson;
    }

    public static <T> T fromJson(String json, Type typeOfT) throws JsonSyntaxException {
        return gson.fromJson(json, typeOfT);
    }

}
