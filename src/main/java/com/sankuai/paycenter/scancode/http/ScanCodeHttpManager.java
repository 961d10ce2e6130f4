/*
 * Holds one shared ApiHelper and hands out typed service proxies from it. init must run before
 * createService or getClient, because apiHelper stays null until then.
 */
package com.sankuai.paycenter.scancode.http;

import com.sankuai.erp.sdk.http2.ApiHelper;
import com.sankuai.erp.sdk.http2.InitCallback;

public class ScanCodeHttpManager {
    private static ScanCodeHttpManager scanCodeHttpManager;
    private ApiHelper apiHelper;

    private ScanCodeHttpManager() {}

    public static ScanCodeHttpManager getInstance() {
        if (scanCodeHttpManager == null) {
            synchronized (ScanCodeHttpManager.class) {
                // A thread may pass the first null check while another is constructing the
                // instance, so the check is repeated under the class lock to keep a second
                // instance from being built.
                if (scanCodeHttpManager == null) {
                    scanCodeHttpManager = new ScanCodeHttpManager();
                }
            }
        }
        return scanCodeHttpManager;
    }

    /**
     * Each call builds a new ApiHelper and replaces the previous one.
     */
    public void init(InitCallback initCallback) {
        apiHelper = ApiHelper.Builder.create().setInitCallback(initCallback).build();
    }

    public <T> T createService(Class<T> clazz) {
        return apiHelper.getApi(clazz);
    }

    public ApiHelper getClient() {
        return apiHelper;
    }
}
