/*
 * Starts POSAliveService from the application context, then refreshes the Jetty keep-alive.
 */
package com.sankuai.erp.cashier;

import android.content.Intent;

import com.sankuai.erp.cashier.component.jetty.JettyAliveUtil;
import com.sankuai.erp.cashier.component.jetty.POSAliveService;
import com.sankuai.erp.platform.component.log.Logger2;

/**
 * 保活：启动收银自身的保活服务（供本地服务绑定），并刷新本地服务的保活
 */
public final class KeepAliveManager {
    private static final String TAG = "KeepAliveManager";

    private KeepAliveManager() {
    }

    public static void startKeepAlive() {
        PosApplication application = PosApplication.getInstance();
        try {
            application.startService(new Intent(application, POSAliveService.class));
        } catch (Exception e) {
            // 后台限制等原因启动失败时只记录日志
            Logger2.error(TAG, "start POSAliveService failed", e);
        }
        // Runs whether or not the service started, because the catch above only logs the failure.
        JettyAliveUtil.refreshJetty();
    }
}
