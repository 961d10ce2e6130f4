package com.sankuai.erp.component.vip.http.helper;

import com.sankuai.erp.sdk.http2.ApiHelper;
import com.sankuai.erp.sdk.http2.InitCallback;
import com.sankuai.erp.sdk.http2.LocalApiClient;

/**
 * 会员POS接口的客户端，基础地址取主POS（本地服务的客户端，带 config_ts 等 Cookie）
 */
public class PosApiHelper {

    private static ApiHelper sApiHelper;

    private PosApiHelper() {
    }

    /**
     * Must run before getConfig; until then getConfig returns null.
     */
    public static void init(InitCallback callback) {
        sApiHelper = LocalApiClient.Builder.builder()
                .setInitCallback(callback)
                .build();
    }

    public static ApiHelper getConfig() {
        return sApiHelper;
    }
}
