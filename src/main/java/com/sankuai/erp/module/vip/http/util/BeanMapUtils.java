/*
 * Converts any object into a string map by serializing it to a Gson JSON tree with one shared Gson
 * instance and reading that tree back as a ParameterMap.
 */
package com.sankuai.erp.module.vip.http.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sankuai.erp.module.vip.http.bean.parameter.ParameterMap;
import com.sankuai.erp.component.vip.util.VipUtils;
import com.sankuai.erp.platform.component.log.Logger2;

import java.util.Map;

/**
 * Turns a bean into a flat string map for request parameters.
 */
public class BeanMapUtils {
    private static final String logTag = VipUtils.buildLogTag("BeanUtils");

    private static final Gson gson = new GsonBuilder().create();

    public static Map<String, String> toMap(Object object) {
        try {
            // Going through a JSON tree avoids building an intermediate JSON string.
            return gson.fromJson(gson.toJsonTree(object), ParameterMap.class);
        } catch (Exception e) {
            Logger2.error(logTag, "convertToMap error", e);
            // Any conversion failure is logged and yields null, so callers must check for null.
            return null;
        }
    }
}
