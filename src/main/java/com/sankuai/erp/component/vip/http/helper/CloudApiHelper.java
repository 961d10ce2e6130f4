/*
 * Keeps one ApiHelper for cloud member calls in a static field, built by init with the given
 * callback; getConfig hands out that stored instance.
 */
package com.sankuai.erp.component.vip.http.helper;

import com.sankuai.erp.sdk.http2.ApiHelper;
import com.sankuai.erp.sdk.http2.InitCallback;

/**
 * 会员云端接口的客户端
 */
public class CloudApiHelper {

    private static ApiHelper sApiHelper;

    private CloudApiHelper() {
    }

    /**
     * Must run before getConfig; until then getConfig returns null.
     */
    public static void init(InitCallback callback) {
        // Calling init again replaces the stored helper, so later getConfig calls see the new one.
        sApiHelper = ApiHelper.Builder.create()
                .setInitCallback(callback)
                .build();
    }

    public static ApiHelper getConfig() {
        return sApiHelper;
    }
}
