/*
 * Holds a static LocalApiClient built with a timeout of 120 and turns ApiResponse errors into a
 * displayable message. initHttpClient must set the field. getHttpClient runs VipPayInitializer
 * only when the field is null, then returns whatever the field holds.
 */
package com.sankuai.erp.component.vippay.net;

import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.component.vippay.util.VipPayInitializer;
import com.sankuai.erp.sdk.config.AppContext;
import com.sankuai.erp.sdk.http2.ApiHelper;
import com.sankuai.erp.sdk.http2.InitCallback;
import com.sankuai.erp.sdk.http2.LocalApiClient;

public class VipPayHttpClient {
    private final static int timeout = 120;
    private final static String defaultErrorMsg = "系统内部错误，请联系收银工作人员";//默认提示的系统异常
    private static LocalApiClient httpClient;

    /**
     * 初始化httpClient
     *
     * @param initCallback 初始化回调
     */
    public static void initHttpClient(InitCallback initCallback) {
        httpClient = LocalApiClient.Builder.builder()
                .setInitCallback(initCallback)
                .setTimeout(timeout)
                .build();
    }

    /**
     * Falls back to the default text when the response or its message is null, so callers always
     * get a non-null string.
     */
    public static String errorMessageOf(ApiResponse result) {
        if (result == null || result.getErrorMsg() == null) {
            return defaultErrorMsg;
        }
        return result.getErrorMsg();
    }

    public static ApiHelper getHttpClient() {
        if (httpClient == null) {
            // The field is read again after this call, so the result is non-null only if
            // initialisation reached initHttpClient.
            VipPayInitializer.init(AppContext.getContext());
        }
        return httpClient;
    }

}
