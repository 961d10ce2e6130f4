/*
 * Singleton that owns two HTTP helpers. One is an ApiHelper2 built in the constructor for the
 * takeout base URL with a 60-second timeout, which createService uses. The other is an ApiHelper
 * that stays null until setConfig builds it from a caller-supplied InitCallback.
 */
package com.sankuai.erp.waimai.platform.api;

import com.sankuai.erp.sdk.http2.ApiHelper;
import com.sankuai.erp.sdk.http2.ApiHelper2;
import com.sankuai.erp.sdk.http2.InitCallback;

public class WmApiClient {

    private static volatile WmApiClient instance;

    private static final String WM_BASE_URL = "https://wmapi-erp.example";

    private ApiHelper2 serviceClient;

    private ApiHelper httpClient;

    /**
     * 超时时间
     */
    private static final int TIMEOUT_SECONDS = 60;

    /**
     * 单例模式获取client
     */
    public static WmApiClient getInstance() {
        if (instance == null) {
            synchronized (WmApiClient.class) {
                if (instance == null) {
                    instance = new WmApiClient();
                }
            }
        }
        return instance;
    }

    /**
     * getHttpClient returns null before the first call, and each later call replaces the previous
     * helper with a new one.
     */
    public void setConfig(InitCallback config) {

        httpClient = ApiHelper.Builder.create()
                .setInitCallback(config)
                .build();
    }

    /**
     * retrofit创建Service
     */
    public <T> T createService(Class<T> tclass) {
        return serviceClient.createApi(tclass);
    }

    public ApiHelper getHttpClient() {
        return httpClient;
    }

    private WmApiClient() {
        serviceClient = new ApiHelper2(WM_BASE_URL, TIMEOUT_SECONDS);
    }
}
