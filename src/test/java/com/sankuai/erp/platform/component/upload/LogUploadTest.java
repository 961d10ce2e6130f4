/*
 * Runs the instructed log upload against a local cloud server. The test seeds a CloudStore, points
 * PLATFORM_API at the server and logs in cashier 100. It then writes one runtime log file and
 * calls LogUploader.upload, and runs the started UploadLogFileService by hand. Finally it polls
 * the store until an uploaded file appears and checks its name and type. tearDown destroys the
 * service, logs out and stops the server.
 */
package com.sankuai.erp.platform.component.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.erp.sankuai.envmanager.EnvManager;
import com.google.gson.JsonObject;
import com.sankuai.erp.bind.net.CloudEnvLoader;
import com.sankuai.erp.cashier.SignedApplication;
import com.sankuai.erp.cashier.data.logfile.UploadLogFileService;
import com.sankuai.erp.component.posruntime.UserCenter;
import com.sankuai.erp.component.posruntime.UserInfo;
import com.sankuai.erp.sdk.config.BuildInfoManager;
import com.sankuai.erp.sdk.config.bean.BuildInfoBean;
import com.sankuai.erp.standin.cloud.CloudStandIn;
import com.sankuai.erp.standin.cloud.CloudStore;

import org.eclipse.jetty.server.Server;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileWriter;
import java.util.List;

/**
 * Log upload, as the log-retrieval instruction starts it (LogUploader -> the app's upload service):
 * the log files of the asked directory and time range reach the cloud, zipped, as "common" files.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SignedApplication.class)
public class LogUploadTest {
    /**
     * The Jetty server is created inside the test, so tearDown depends on the test reaching that
     * line.
     */
    private Server server;
    /**
     * Stays null if the test fails before the service is built, which is why tearDown checks it.
     */
    private ServiceController<UploadLogFileService> service;

    @After
    public void tearDown() throws Exception {
        if (service != null) {
            service.destroy();
        }
        UserCenter.INSTANCE.onLogout();
        server.stop();
    }

    @Test
    public void instructedLogDirectoryReachesTheCloud() throws Exception {
        CloudStore store = CloudStore.seeded();
        // Port 0 lets the server take any free port; CloudStandIn.port reads back the one it
        // actually bound.
        server = CloudStandIn.start(0, store);
        Application app = RuntimeEnvironment.getApplication();
        BuildInfoManager.getInstance().setBuildInfo(BuildInfoBean.builder().setBaseUrlType(401).setOffline(true).build());
        // The environment is applied before PLATFORM_API is overridden, so the local address is
        // the value left in place.
        CloudEnvLoader.apply();
        EnvManager.getInstance().put("PLATFORM_API", "http://127.0.0.1:" + CloudStandIn.port(server));
        UserInfo cashier = new UserInfo();
        cashier.setUserId(100);
        cashier.setToken("token-1");
        // Logs in with user 100 and a token so the upload runs as a logged-in cashier.
        UserCenter.INSTANCE.onLogin(cashier);
        File dir = new File(Environment.getExternalStorageDirectory(), "meituan/erp/RuntimeLog");
        assertTrue(dir.mkdirs() || dir.isDirectory());
        try (FileWriter log = new FileWriter(new File(dir, "RuntimeLog-1.txt"))) {
            log.write("12-15 08:00:00 - cashier started\n");
        }

        // The range spans one hour (3,600,000 ms) on each side of now, so the file just written
        // falls inside it.
        long now = System.currentTimeMillis();
        LogUploader.upload(app, now - 3_600_000L, now + 3_600_000L, UploadLogFileService.class, "meituan/erp/RuntimeLog");
        // Robolectric only records the service start, so the test builds the service from that
        // intent and delivers the start command itself.
        Intent started = shadowOf(app).getNextStartedService();
        service = Robolectric.buildService(UploadLogFileService.class, started).create().startCommand(0, 1);
        // Polls up to 500 times at 10 ms, about 5 s, idling the main looper each round until the
        // store holds an upload.
        for (int i = 0; i < 500 && store.list(CloudStore.UPLOADED_FILES, null, null).isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        List<JsonObject> uploaded = store.list(CloudStore.UPLOADED_FILES, null, null);
        // The list is the failure message, so a wrong count shows what did arrive.
        assertEquals(uploaded.toString(), 1, uploaded.size());
        String name = uploaded.get(0).get("name").getAsString();
        // The name is checked by suffix only: the zipped file carries the "common" type and the
        // original file name.
        assertTrue(name, name.endsWith("common-RuntimeLog-1.txt.zip"));
        assertEquals("common", uploaded.get(0).get("type").getAsString());
    }
}
