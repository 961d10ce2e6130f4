/*
 * Decides whether the Jetty keep-alive service should run and sends the matching start command to
 * JettyAliveService through the application context. A plain start makes the service start its
 * ping thread; a start carrying CLOSE_JETTY_EXTRA makes it stop the thread and shut the container
 * down. Start failures are caught and only traced.
 */
package com.sankuai.erp.cashier.component.jetty;

import android.content.Context;
import android.content.Intent;

import com.sankuai.erp.bind.MasterSlaveHelper;
import com.sankuai.erp.cashier.PosApplication;
import com.sankuai.erp.component.posruntime.PosPreferences;
import com.sankuai.erp.platform.BaseApplication;
import com.sankuai.erp.platform.component.log.Logger2;

/**
 * Jetty 工具
 */

public class JettyAliveUtil {

    /**
     * 恢复jetty
     */
    private static void pingAliveJetty() {
        Logger2.trace("JettyAliveUtil", "[pingAliveJetty()]");
        Context appContext = BaseApplication.getInstance();
        try {
            Intent intent = new Intent(appContext, JettyAliveService.class);
            // No extras are set, so onStartCommand takes the branch that starts the ping thread.
            appContext.startService(intent);
        } catch (Exception e) {
            Logger2.trace("JettyAliveUtil", "[pingAliveJetty()]", e);
        }
    }

    /**
     * 关闭jetty
     */
    public static void closeJetty() {
        Logger2.trace("JettyAliveUtil", "[closeJetty()]");
        BaseApplication appContext = BaseApplication.getInstance();
        Intent intent = new Intent(appContext, JettyAliveService.class);
        intent.putExtra(JettyAliveService.CLOSE_JETTY_EXTRA, true);
        try {
            appContext.startService(intent);
        } catch (Exception e) {
            Logger2.trace("JettyAliveUtil", "[closeJetty()]", e);
        }
    }

    /**
     * Only a bound device that is not the master closes Jetty; a master, or a device with no
     * binding, keeps it alive. Example: bound and not master leads to closeJetty.
     */
    public static void refreshJetty() {
        if (MasterSlaveHelper.isBound()) {
            if (PosPreferences.isMasterPos(PosApplication.getInstance())) {
                pingAliveJetty();
            } else {
                closeJetty();
            }
        } else {
            pingAliveJetty();
        }
    }
}
