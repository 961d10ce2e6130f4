/*
 * A singleton that gates request logging on initialization. report does nothing until
 * initMonitorService has run, then writes one debug line per call with the app id, code and
 * duration. No method resets the initialized flag, so later init calls only replace appId.
 */
package com.sankuai.erp.common.http.cat;

import android.content.Context;

import com.sankuai.erp.platform.component.log.Logger2;

/**
 * 网络请求监控（CAT）：记录每个接口的耗时与返回码。监控服务是云端服务，这里在本地日志中记录，
 * 初始化只保存应用 id。
 */
public final class CatManager {

    private static final String TAG = "CatManager";
    private static final CatManager INSTANCE = new CatManager();

    private volatile int appId;
    private volatile boolean initialized;

    private CatManager() {
    }

    public static CatManager getInstance() {
        return INSTANCE;
    }

    /**
     * 初始化监控；可重复调用，以最后一次的 appId 为准
     */
    public void initMonitorService(Context context, int appId) {
        this.appId = appId;
        this.initialized = true;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public int getAppId() {
        return appId;
    }

    /**
     * 记录一次请求
     *
     * @param url        请求地址
     * @param code       HTTP 返回码，请求异常时为 -1
     * @param costMillis 耗时（毫秒）
     */
    public void report(String url, int code, long costMillis) {
        // Calls made before initialization are dropped, not buffered.
        if (!initialized) {
            return;
        }
        Logger2.debug(TAG, "app=" + appId + " code=" + code + " cost=" + costMillis + "ms url=" + url);
    }
}
