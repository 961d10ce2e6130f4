/*
 * Wraps one shared Gson instance so that parse and serialize failures are logged and turned into
 * null instead of being thrown.
 */
package com.sankuai.erp.module.vip.util;

import com.google.gson.Gson;
import com.sankuai.erp.component.vip.util.VipUtils;
import com.sankuai.erp.platform.component.log.Logger2;

public class JsonUtils {
    private static final String logTag = VipUtils.buildLogTag("JsonHelper");

    private static final Gson gson = new Gson();

    public static <T> T fromJson(String json, Class<T> clazz) {
        // A null result therefore means either null input or a parse error; the log tells the two
        // apart.
        if (json == null) {
            return null;
        }

        try {
            return gson.fromJson(json, clazz);
        } catch (Exception e) {
            Logger2.error(logTag, "fromJson error json=" + json, e);
        }
        return null;
    }

    public static String toJson(Object obj) {
        // Null input returns null here, not the JSON text "null".
        if (obj == null) {
            return null;
        }

        try {
            return gson.toJson(obj);
        } catch (Exception e) {
            Logger2.error(logTag, "toJson error obj=" + obj.toString(), e);
        }
        return null;
    }
}
