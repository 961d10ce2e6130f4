/*
 * Wraps one shared Gson instance so JSON conversion never throws: failures are logged together
 * with the input that caused them and turned into null.
 */
package com.sankuai.erp.module.onlineorder.util;

import com.sankuai.erp.sdk.http2.util.TagUtils;
import com.google.gson.Gson;
import com.sankuai.erp.platform.component.log.Logger2;

/**
 * Json解析辅助类
 */

public class JsonHelper {

    private static final String TAG = TagUtils.onlineKey("JsonHelper");

    private static final Gson gson = new Gson();

    public static <T> T fromJson(String json, Class<T> classOfT) {
        // Callers get null both for a null input and for a parse failure, so a null result doesn't
        // say which of the two happened.
        if (json == null) {
            return null;
        }
        try {
            return gson.fromJson(json, classOfT);
        } catch (Exception e) {
            Logger2.error(TAG, "fromJson error json=" + json, e);
        }
        return null;
    }

    public static String toJson(Object object) {
        if (object == null) {
            return null;
        }
        try {
            return gson.toJson(object);
        } catch (Exception e) {
            Logger2.error(TAG, "toJson error obj=" + object.toString(), e);
        }
        return null;
    }
}
