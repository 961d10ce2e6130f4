package com.sankuai.erp.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.erp.sankuai.envmanager.EnvManager;
import com.google.gson.JsonObject;
import com.sankuai.erp.bind.net.CloudEnvLoader;
import com.sankuai.erp.cashier.SignedApplication;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.component.upload.LogUploader;
import com.sankuai.erp.sdk.config.BuildInfoManager;
import com.sankuai.erp.sdk.config.UserInfoManager;
import com.sankuai.erp.sdk.config.bean.BuildInfoBean;
import com.sankuai.erp.sdk.config.bean.UserInfoBean;
import com.sankuai.erp.standin.cloud.CloudStandIn;
import com.sankuai.erp.standin.cloud.CloudStore;

import org.eclipse.jetty.server.Server;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * Instructions pulled from the cloud as the app's start sets the push module up (PosApplication
 * registers MessagePlugin, MainActivity connects): a log-retrieval instruction starts the log
 * upload, and the handled instruction is acked so it is not pulled again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SignedApplication.class)
public class PushInstructionTest {
    private Server server;

    @After
    public void tearDown() throws Exception {
        PushManager.getInstance().disconnect();
        server.stop();
    }

    /** The instruction starts one upload and is acked; sent again by the cloud, it is acked but not run twice. */
    @Test
    public void logRetrievalInstructionStartsTheUploadOnce() throws Exception {
        CloudStore store = CloudStore.seeded();
        JsonObject header = CloudStore.row("startTime", "2020-01-01 08:00:00", "endTime", "2099-01-01",
                "dir", "meituan/erp/RuntimeLog");
        store.add(CloudStore.INSTRUCTIONS, CloudStore.row("uniqueId", "U-1", "businessType", 3, "header", header,
                "createdTime", System.currentTimeMillis()));
        server = CloudStandIn.start(0, store);
        Application app = RuntimeEnvironment.getApplication();
        BuildInfoManager.getInstance().setBuildInfo(BuildInfoBean.builder().setBaseUrlType(401).setOffline(true).build());
        CloudEnvLoader.apply();
        EnvManager.getInstance().put("PLATFORM_API", "http://127.0.0.1:" + CloudStandIn.port(server));
        UserInfoManager.getInstance().setUserInfo(UserInfoBean.builder().setLoginToken("token-1")
                .setPoiId(String.valueOf(CloudStore.POI_ID)).build());
        Logger2.addPrinter((level, tag, message, t) -> System.out.println(tag + " " + message + " " + t));

        PushManager.getInstance().connect();
        List<Intent> uploads = pullUntilAcked(store, app);
        assertEquals(1, uploads.size());
        assertEquals("meituan/erp/RuntimeLog", uploads.get(0).getStringExtra(LogUploader.EXTRA_FILE_DIR));

        // the cloud sends the same instruction again (its ack got lost): acked, not run again
        store.add(CloudStore.INSTRUCTIONS, CloudStore.row("uniqueId", "U-1", "businessType", 3, "header", header,
                "createdTime", System.currentTimeMillis() + 60_000L));
        PushManager.getInstance().reconnect();
        assertTrue(pullUntilAcked(store, app).isEmpty());
    }

    /** Runs the main looper until the cloud holds no instruction U-1; the log uploads started meanwhile. */
    private static List<Intent> pullUntilAcked(CloudStore store, Application app) throws InterruptedException {
        List<Intent> uploads = new ArrayList<>();
        for (int i = 0; i < 500 && (i < 20 || store.find(CloudStore.INSTRUCTIONS, "uniqueId", "U-1") != null); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            for (Intent started = shadowOf(app).getNextStartedService(); started != null;
                    started = shadowOf(app).getNextStartedService()) {
                if (LogUploader.ACTION_UPLOAD.equals(started.getAction())) {
                    uploads.add(started);
                }
            }
        }
        assertNull(store.find(CloudStore.INSTRUCTIONS, "uniqueId", "U-1"));
        return uploads;
    }
}
