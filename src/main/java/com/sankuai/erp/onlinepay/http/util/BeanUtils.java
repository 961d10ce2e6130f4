/*
 * Flattens an object into a string map by serializing it to a Gson tree and reading that tree back
 * as a ParameterMap.
 */
package com.sankuai.erp.onlinepay.http.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sankuai.erp.onlinepay.http.bean.parameter.ParameterMap;
import com.sankuai.erp.sdk.http2.util.TagUtils;
import com.sankuai.erp.platform.component.log.Logger2;

import java.util.Map;

public class BeanUtils {

    private static final String LOG_TAG = TagUtils.onlineKey("BeanUtils");

    public static Map<String, String> convertToMap(Object object) {
        Map<String, String> result = null;
        try {
            Gson gson = new GsonBuilder().create();
            result = gson.fromJson(gson.toJsonTree(object), ParameterMap.class);
        } catch (Exception e) {
            Logger2.error(LOG_TAG, "convertToMap error", e);
        }

        return result;
    }
}
