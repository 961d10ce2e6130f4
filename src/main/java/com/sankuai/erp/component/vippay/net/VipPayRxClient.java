/*
 * Keeps one static ApiHelper for vip pay calls, creates service instances from it and formats
 * error messages. createService reads the field directly and so needs initClient to have run
 * first. getClient runs VipPayInitializer while the field is null.
 */
package com.sankuai.erp.component.vippay.net;

import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.component.vippay.util.VipPayInitializer;
import com.sankuai.erp.sdk.config.AppContext;
import com.sankuai.erp.sdk.http2.ApiHelper;
import com.sankuai.erp.sdk.http2.InitCallback;

public class VipPayRxClient {
    public final static String defaultErrorMsg = "系统内部错误，请联系收银工作人员 ";//默认提示的系统异常
    private static ApiHelper client;

    public static void initClient(InitCallback initCallback) {
        client = ApiHelper.Builder.create()
                .setInitCallback(initCallback)
                .build();
    }

    public static <T> T createService(Class<T> clazz) {
        return client.getApi(clazz);
    }

    /**
     * VipPayResponseObserver calls this helper, and a null response or null message yields
     * defaultErrorMsg.
     */
    public static String errorMessageOf(ApiResponse result) {
        if (result == null || result.getErrorMsg() == null) {
            return defaultErrorMsg;
        }
        return result.getErrorMsg();
    }

    public static ApiHelper getClient() {
        if (client == null) {
            VipPayInitializer.init(AppContext.getContext());
        }
        // The field is returned as it stands after initialisation, which may still be null if
        // initClient was not called.
        return client;
    }
}
