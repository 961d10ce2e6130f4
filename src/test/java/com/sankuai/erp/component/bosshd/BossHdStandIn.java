package com.sankuai.erp.component.bosshd;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.erp.sankuai.envmanager.EnvManager;
import com.google.gson.Gson;
import com.google.inject.Injector;
import com.sankuai.erp.componentcenter.api.ComponentCenter;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.componentcenter.api.bean.CcpData;
import com.sankuai.erp.sdk.config.AppContext;
import com.sankuai.erp.sdk.config.BuildInfoManager;
import com.sankuai.erp.sdk.config.UserInfoManager;
import com.sankuai.erp.sdk.config.bean.BuildInfoBean;
import com.sankuai.erp.sdk.config.bean.UserInfoBean;
import com.sankuai.erp.standin.cloud.CloudStandIn;
import com.sankuai.erp.standin.cloud.CloudStore;
import com.sankuai.sjst.LocalServer;
import com.sankuai.sjst.LocalSocketServer;
import com.sankuai.sjst.ls.to.checkout.CheckoutTO;
import com.sankuai.sjst.order.service.OrderService;
import com.sankuai.sjst.platform.db.LocalStore;

import org.eclipse.jetty.server.Server;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/**
 * The back office as the program starts it (the BossHdInitConfigCCP route, signed in to shop 2),
 * its "BOSS_API", promotions ("CAMPAIGN_DOMAIN_API") and pay ("PAY_API") hosts pointed at one
 * cloud stand-in, with the shop's local server behind it. The back office's client (ApiClient) fixes its addresses when first used, so one
 * stand-in serves every back-office test of a run.
 */
public final class BossHdStandIn {
    public static CloudStore store;
    private static Server server;
    private static Injector localServer;

    private BossHdStandIn() {
    }

    public static synchronized void start() throws Exception {
        if (server == null) {
            // The program's start adds a log printer before any screen logs.
            Logger2.addPrinter((level, tag, message, t) -> { });
            store = CloudStore.seeded();
            // the shop's local server (a store of its own, kept for the run), whose orders the reports are computed from
            // and its socket.io end on a port of its own, so the other tests' local servers keep theirs
            String db = System.getProperty(LocalStore.DB_URL_KEY);
            String socket = System.getProperty(LocalSocketServer.PORT_KEY);
            System.setProperty(LocalStore.DB_URL_KEY, "jdbc:h2:mem:boss" + System.nanoTime() + ";DB_CLOSE_DELAY=-1");
            System.setProperty(LocalSocketServer.PORT_KEY, "0");
            try {
                localServer = CloudStandIn.localServer(LocalServer.start(0));
                localServer.getInstance(LocalStore.class);
            } finally {
                restore(LocalStore.DB_URL_KEY, db);
                restore(LocalSocketServer.PORT_KEY, socket);
            }
            store.attachLocalServer(localServer);
            server = CloudStandIn.start(0, store);
        }
        Application app = RuntimeEnvironment.getApplication();
        AppContext.setContext(app);
        BuildInfoBean info = new BuildInfoBean();
        info.setOffline(true);
        BuildInfoManager.getInstance().setBuildInfo(info);
        UserInfoBean user = new UserInfoBean();
        user.setPoiId(String.valueOf(CloudStore.POI_ID));
        UserInfoManager.getInstance().setUserInfo(user);
        // The host setting is saved before the back office starts, as the environment chooser does.
        EnvManager.getInstance().init(app);
        EnvManager.getInstance().put("BOSS_API", "http://127.0.0.1:" + CloudStandIn.port(server) + "/bossapi/");
        EnvManager.getInstance().put("CAMPAIGN_DOMAIN_API", "http://127.0.0.1:" + CloudStandIn.port(server) + "/");
        EnvManager.getInstance().put("PAY_API", "http://127.0.0.1:" + CloudStandIn.port(server) + "/");
        ComponentCenter.call(app, CcpData.builder()
                .setComponentGroup("com.sankuai.erp.component.bosshd")
                .setPath("BossHdInitConfigCCP")
                .build());
    }

    /** A checkout on the local server (its CheckoutTO as the cashier sends it), as a snack order. */
    public static void checkout(String checkoutTO) {
        local(OrderService.class).checkout(OrderService.BUSINESS_SNACK, new Gson().fromJson(checkoutTO, CheckoutTO.class), null);
    }

    /** One of the local server's services. */
    public static <T> T local(Class<T> type) {
        return localServer.getInstance(type);
    }

    /** Runs the main thread and the client's threads until done answers true (10 s at most). */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void restore(String key, String value) {
        if (value == null) {
            System.clearProperty(key);
        } else {
            System.setProperty(key, value);
        }
    }
}
