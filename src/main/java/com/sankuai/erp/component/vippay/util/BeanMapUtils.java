/*
 * Turns any object into a string-keyed map. It serializes the object to a Gson JSON tree and reads
 * that tree back as ParameterMap. Any failure is logged and gives null.
 */
package com.sankuai.erp.component.vippay.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.sankuai.erp.component.vippay.bean.erp.request.ParameterMap;
import com.sankuai.erp.sdk.logger.SdkLog;

import java.util.Map;

public class BeanMapUtils {
    private static final String TAG = UiUtils.formatLogTag("BeanUtils");

    public static Map<String, String> toMap(Object obj) {
        try {
            GsonBuilder gsonb = new GsonBuilder();
            Gson gsonObj = gsonb.create();
            JsonElement ele = gsonObj.toJsonTree(obj);
            // A default Gson leaves out null fields, so those fields get no key in the map.
            return gsonObj.fromJson(ele, ParameterMap.class);
        } catch (Exception e) {
            SdkLog.error(TAG, "convertToMap error", e);
            return null;
        }
    }
}
