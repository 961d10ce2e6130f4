/*
 * Keeps one process-wide http2 ApiHelper built by init, hands out service objects from it, and
 * supplies fallback text for response errors.
 */
package com.sankuai.erp.module.onlineorder.http.helper;

import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.sdk.http2.ApiHelper;
import com.sankuai.erp.sdk.http2.InitCallback;

/**
 * http2 工具类
 */

public class HttpHelper {
    public static final String SYSTEM_ERROR_MSG = "系统内部错误，请联系示例公司工作人员 ";

    private static ApiHelper client;

    // 初始化 http2 client
    public static void init(InitCallback callback) {
        client = ApiHelper.Builder.create().setInitCallback(callback).build();
    }

    public static <T> T getService(Class<T> cls) {
        // Before init has run, client is null and this returns null, so init (called from
        // AppInitializer.setup) has to come first.
        if (client != null) {
            return client.getApi(cls);
        }
        return null;
    }

    /**
     * 获取 http2的错误异常信息
     * @param apiResponse
     * @return
     */
    public static String getErrorMessage(ApiResponse apiResponse) {
        // A null response or a null message yields SYSTEM_ERROR_MSG, which ends in a space; any
        // other message is returned unchanged.
        if (apiResponse != null && apiResponse.getErrorMsg() != null) {
            return apiResponse.getErrorMsg();
        }
        return SYSTEM_ERROR_MSG;
    }

    public static ApiHelper getClient() {
        return client;
    }
}
