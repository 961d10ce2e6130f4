/*
 * Turns any object into a flat string map by serialising it to a Gson tree and reading that tree
 * back with string keys and values; any failure is logged and yields null.
 */
package com.sankuai.erp.waimai.platform.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.sankuai.erp.sdk.logger.SdkLog;

import java.util.HashMap;
import java.util.Map;

public class ObjectMapConverter {

    protected static final String TAG = "WAIMAI_LOG|CloudApiHelper";

    /**
     * A concrete subclass keeps the generic types Gson needs.
     */
    private static class StringHashMap extends HashMap<String, String> {
    }

    public static Map<String, String> convertToMap(Object obj) {
        try {
            Gson gson = new GsonBuilder().create();
            JsonElement jsonElement = gson.toJsonTree(obj);
            return gson.fromJson(jsonElement, StringHashMap.class);
        } catch (Exception e) {
            SdkLog.error(TAG, "convertToMap error", e);
        }
        return null;
    }
}
