/*
 * Converts between JSON and objects through one shared Gson. Null input and any exception thrown
 * during conversion both turn into a null result, with an error log for exceptions, so callers
 * test for null instead of catching. A null return can therefore mean null input, a failure, or
 * JSON that Gson maps to null.
 */
package com.sankuai.erp.waimai.platform.util;

import com.google.gson.Gson;
import com.sankuai.erp.sdk.logger.SdkLog;

import java.lang.reflect.Type;

public class JsonHelper {

    /**
     * LogTagFactory adds its own prefix, so the tag becomes "WAIMAI_LOG|BUFFET_LOG|JsonHelper".
     */
    private static final String TAG = LogTagFactory.create("BUFFET_LOG|JsonHelper");
    /**
     * One shared Gson instance serves all calls. Gson is thread-safe, so concurrent use is fine.
     */
    private static final Gson gson = new Gson();

    /**
     * 把jsonStr转换为指定类型的对象, 所有解析出错的情况都返回null
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        T obj = null;
        if (json == null) {
            return obj;
        }

        try {
            obj = gson.fromJson(json, clazz);
        } catch (Exception e) {
            // The whole JSON string goes into the log, so very large payloads give very long log
            // lines.
            SdkLog.error(TAG, "fromJson error json=" + json, e);
        }
        return obj;
    }

    /**
     * 把jsonStr转换为指定类型的对象, 所有解析出错的情况都返回null
     *
     * @param type typeof several combination generic types
     */
    public static <T> T fromJson(String json, Type type) {
        T obj = null;
        if (json == null) {
            return obj;
        }

        try {
            // The assignment to T is unchecked. If type does not match what the caller expects,
            // the ClassCastException surfaces at the caller's use of the result, outside this try
            // block.
            obj = gson.fromJson(json, type);
        } catch (Exception e) {
            SdkLog.error(TAG, "fromJson error json=" + json, e);
        }
        return obj;
    }

    /**
     * 将obj转换为jsonStr, 所有解析出错的情况都返回null
     */
    public static String toJson(Object obj) {
        String json = null;
        if (obj == null) {
            return json;
        }

        try {
            json = gson.toJson(obj);
        } catch (Exception e) {
            SdkLog.error(TAG, "toJson error obj=" + obj.toString(), e);
        }
        return json;
    }

    /**
     * Callers using the raw Gson directly get neither the null handling nor the exception catching
     * above.
     */
    public static Gson getGson() {
        return gson;
    }
}
