/*
 * Turns any object into a string-to-string map by serialising it to a Gson JSON tree, then reading
 * that tree back as ParameterMap.
 */
package com.sankuai.erp.component.vip.http.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sankuai.erp.component.vip.bean.parameter.ParameterMap;
import com.sankuai.erp.component.vip.util.VipUtils;
import com.sankuai.erp.sdk.logger.SdkLog;

import java.util.Map;

public class BeanMapUtils {
    private static final String TAG = VipUtils.buildLogTag("BeanUtils");

    /**
     * 转换BEAN为MAP。
     *
     * @param bean 所需转换的bean
     * @return 可用的HashMap<String, String>形过的MAP
     */
    public static Map<String, String> toMap(final Object bean) {
        try {
            // A default Gson is built on each call, so no custom adapters or naming policies
            // apply.
            Gson gson = new GsonBuilder().create();
            return gson.fromJson(gson.toJsonTree(bean), ParameterMap.class);
        } catch (Exception ex) {
            SdkLog.error(TAG, "convertToMap error", ex);
        }
        // Any conversion failure is logged and yields null, so callers must handle a null map.
        return null;
    }

}
