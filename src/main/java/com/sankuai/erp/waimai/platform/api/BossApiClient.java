/*
 * Lazily creates one shared ApiHelper2 for the back-office base URL with a 60-second timeout.
 * createService builds service proxies from it, and getClient exposes the helper itself.
 */
package com.sankuai.erp.waimai.platform.api;

import com.sankuai.erp.sdk.http2.ApiHelper2;

/**
 * 客户端适配客户端的HTTP请求
 */
public class BossApiClient {

    private static volatile BossApiClient instance;

    // The back-office host that bind_boss_api_env.properties maps (alias BOSS_API).
    private static final String PLATFORM_DOMAIN = "https://backend.example";

    private static final String BOSS_DOMAIN = PLATFORM_DOMAIN;

    /**
     * The trailing slash matters: relative service paths resolve under /bossapi/ rather than
     * replacing that segment.
     */
    private static final String BOSS_BASE_URL = BOSS_DOMAIN + "/bossapi/";

    private static final int TIMEOUT_SECONDS = 60;

    private ApiHelper2 client;

    private BossApiClient() {
        client = new ApiHelper2(BOSS_BASE_URL, TIMEOUT_SECONDS);
    }

    public static BossApiClient getInstance() {
        if (instance == null) {
            // Locks on WmApiClient.class, the same monitor the other clients here use. The
            // volatile field lets the double-checked read see a fully built instance.
            synchronized (WmApiClient.class) {
                if (instance == null) {
                    instance = new BossApiClient();
                }
            }
        }
        return instance;
    }

    /**
     * retrofit创建Service
     */
    public <T> T createService(Class<T> tclass) {
        return client.createApi(tclass);
    }

    public ApiHelper2 getClient() {
        return client;
    }
}
