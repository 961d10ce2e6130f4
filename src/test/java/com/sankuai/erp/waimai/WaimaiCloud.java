package com.sankuai.erp.waimai;

import android.app.Application;

import com.erp.sankuai.envmanager.EnvManager;
import com.sankuai.erp.bind.net.BossEnvLoader;
import com.sankuai.erp.bind.net.SettleEnvLoader;
import com.sankuai.erp.componentcenter.api.ComponentCenter;
import com.sankuai.erp.componentcenter.api.bean.CcpData;
import com.sankuai.erp.framework.Framework;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.sdk.config.AppContext;
import com.sankuai.erp.sdk.config.BuildInfoManager;
import com.sankuai.erp.sdk.config.bean.BuildInfoBean;
import com.sankuai.erp.standin.cloud.CloudStandIn;
import com.sankuai.erp.standin.cloud.CloudStore;

import org.eclipse.jetty.server.Server;
import org.robolectric.RuntimeEnvironment;

/**
 * What the waimai tests share: the app's start steps, the waimai switchover route, and the
 * waimai, platform, settlement and back-office addresses pointed at a cloud stand-in on this machine
 * (as WaimaiAcceptOrderTest does for "WAIMAI_NATIVE").
 */
public final class WaimaiCloud {
    private WaimaiCloud() {
    }

    public static Server start(CloudStore store) throws Exception {
        Server server = CloudStandIn.start(0, store);
        // What the app's start does before any part runs: app context, framework logs, a log printer.
        AppContext.setContext(RuntimeEnvironment.getApplication());
        Framework.getInstance().createBuilder();
        Logger2.addPrinter((level, tag, message, t) -> System.out.println(tag + " " + message + " " + t));
        BuildInfoManager.getInstance().setBuildInfo(new BuildInfoBean());
        point("http://127.0.0.1:" + CloudStandIn.port(server));
        return server;
    }

    /**
     * Sets the waimai part up (an offline build, where the host settings apply) with its cloud
     * addresses pointed at base, a cloud stand-in.
     */
    public static void point(String base) {
        Application app = RuntimeEnvironment.getApplication();
        BuildInfoManager.getInstance().getBuildInfo().setOffline(true);
        ComponentCenter.call(app, CcpData.builder()
                .setComponentGroup("com.sankuai.erp.component.waimai")
                .setPath("BusinessSwitchoverCCP")
                .setBody(true)
                .build());
        // The start (AppConfigUtil) loads the back-office and settlement hosts of the bind part too.
        BossEnvLoader.apply();
        SettleEnvLoader.apply();
        EnvManager.getInstance().put("WAIMAI_NATIVE", base);
        EnvManager.getInstance().put("PLATFORM_API", base);
        EnvManager.getInstance().put("SETTLE_API", base);
        EnvManager.getInstance().put("BOSS_API", base + "/bossapi/");
    }

    /** A delivery order row of the stand-in's store. */
    public static void order(CloudStore store, String orderId, int status, Object... more) {
        Object[] pairs = new Object[8 + more.length];
        Object[] base = {"orderId", orderId, "id", Long.parseLong(orderId), "status", status, "orderTime", 5000L};
        System.arraycopy(base, 0, pairs, 0, 8);
        System.arraycopy(more, 0, pairs, 8, more.length);
        store.add(CloudStore.WM_ORDERS, CloudStore.row(pairs));
    }
}
