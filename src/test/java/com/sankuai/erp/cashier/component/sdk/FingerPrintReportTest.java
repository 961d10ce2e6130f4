package com.sankuai.erp.cashier.component.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.erp.sankuai.envmanager.EnvManager;
import com.google.gson.JsonObject;
import com.sankuai.erp.bind.net.CloudEnvLoader;
import com.sankuai.erp.platform.BaseConfig;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.sdk.config.AppContext;
import com.sankuai.erp.sdk.config.BuildInfoManager;
import com.sankuai.erp.sdk.config.bean.BuildInfoBean;
import com.sankuai.erp.standin.cloud.CloudStandIn;
import com.sankuai.erp.standin.cloud.CloudStore;

import org.eclipse.jetty.server.Server;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The device fingerprint that the main page reports when it opens (MainActivity ->
 * FingerPrintReportManager): it reaches the platform (the cloud stand-in through the host setting)
 * as this device's id, for the Android POS app. A sandbox of its own: the start's device info stays here.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "com.sankuai.erp.cashier.component.sdk.sandbox")
public class FingerPrintReportTest {
    private Server server;

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    public void mainPageReportsThisDevicesFingerprint() throws Exception {
        CloudStore store = CloudStore.seeded();
        server = CloudStandIn.start(0, store);
        Application app = RuntimeEnvironment.getApplication();
        AppContext.setContext(app);
        // what the start does before any part logs (PosApplication.initLogAdapter): a log printer
        List<String> log = new CopyOnWriteArrayList<>();
        Logger2.addPrinter((level, tag, message, t) -> log.add(tag + " " + message));
        // what the start (BaseConfig.init, from the union id the binding saved) leaves
        BaseConfig.uuid = "uuid-pos-10";
        BuildInfoManager.getInstance().setBuildInfo(BuildInfoBean.builder().setBaseUrlType(401).setOffline(true).build());
        CloudEnvLoader.apply();
        EnvManager.getInstance().put("PLATFORM_API", "http://127.0.0.1:" + CloudStandIn.port(server));

        FingerPrintReportManager.getInstance().reportWithRetry(app);
        // until the platform's answer reaches the page's subscriber (on the main thread)
        for (int i = 0; i < 1500 && !log.contains("FingerPrintReportManager report fingerprint: true"); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(log.toString(), log.contains("FingerPrintReportManager report fingerprint: true"));
        List<JsonObject> reported = store.list(CloudStore.FINGERPRINTS, null, null);
        assertEquals(reported.toString(), 1, reported.size());
        assertEquals("uuid-pos-10", reported.get(0).get("fingerprint").getAsString());
        assertEquals(1, reported.get(0).get("platform").getAsInt());
        assertEquals(1, reported.get(0).get("app").getAsInt());
    }
}
