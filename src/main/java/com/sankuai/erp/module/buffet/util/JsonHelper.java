/*
 * Wraps one shared Gson instance for converting between JSON text and objects. Null input gives
 * null. Any exception during conversion is logged with the offending input and also gives null, so
 * callers cannot tell a failed conversion from a null result.
 */
package com.sankuai.erp.module.buffet.util;

import com.google.gson.Gson;
import com.sankuai.erp.platform.component.log.Logger2;

import java.lang.reflect.Type;

public class JsonHelper {
    private static final String LOG_TAG = "BUFFET_LOG|JsonHelper";

    private static final Gson gson = new Gson();

    public static <T> T fromJson(final String json, final Class<T> classOfT) {
        if (json == null) {
            return null;
        }
        try {
            return gson.fromJson(json, classOfT);
        } catch (Exception e) {
            Logger2.error(LOG_TAG, "fromJson error json=" + json, e);
        }
        return null;
    }

    /**
     * Takes a Type instead of a Class so generic targets, such as parameterized lists, can be
     * parsed.
     */
    public static <T> T fromJson(final String json, final Type typeOfT) {
        if (json == null) {
            return null;
        }
        try {
            return gson.fromJson(json, typeOfT);
        } catch (Exception e) {
            Logger2.error(LOG_TAG, "fromJson error json=" + json, e);
        }
        return null;
    }

    public static String toJson(final Object obj) {
        if (obj == null) {
            return null;
        }
        try {
            return gson.toJson(obj);
        } catch (Exception e) {
            Logger2.error(LOG_TAG, "toJson error obj=" + obj.toString(), e);
        }
        return null;
    }

    public static Gson getGson() {
        return gson;
    }
}
