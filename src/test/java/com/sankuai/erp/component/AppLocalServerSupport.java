package com.sankuai.erp.component;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.sankuai.erp.common.http.HostManager;
import com.sankuai.erp.component.posruntime.PosBuildConfig;
import com.sankuai.erp.sdk.config.AppContext;
import com.sankuai.erp.sdk.netframework.ApiManager;
import com.sankuai.erp.standin.cloud.CloudServlet;
import com.sankuai.erp.standin.cloud.CloudStore;
import com.sankuai.sjst.LocalServer;

import org.eclipse.jetty.server.Server;
import org.junit.AfterClass;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.function.BooleanSupplier;

/**
 * The local server (with the cloud stand-in's servlet answering the paths WebModule doesn't map,
 * as the README's start does) on the port of the app's localserver.port setting, and the app's own
 * local-server client (HttpCore) pointed at it as the master POS: ApiManager.setLocalPosUrl.
 */
public abstract class AppLocalServerSupport {
    protected static CloudStore store;
    private static Server server;

    static {
        if (Integer.getInteger("localserver.port") == null) {
            try (ServerSocket socket = new ServerSocket(0)) {
                System.setProperty("localserver.port", String.valueOf(socket.getLocalPort()));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    @Before
    public void startServerAndClient() throws Exception {
        if (server == null) {
            System.setProperty("localserver.db.url", "jdbc:h2:mem:app" + System.nanoTime() + ";DB_CLOSE_DELAY=-1");
            store = CloudStore.seeded();
            server = LocalServer.start(HostManager.LOCAL_POS_PORT, new CloudServlet(store));
            // the cashier account synced from the cloud, then logged in: binds the server to tenant 1 / poi 2
            post("/account/updateInfo", "{\"id\":100,\"tenantId\":1,\"poiId\":2,\"login\":\"cashier\",\"name\":\"Li\",\"password\":\"pw\"}");
            post("/account/login", "{\"login\":\"cashier\",\"password\":\"pw\"}");
        }
        Application app = RuntimeEnvironment.getApplication();
        AppContext.setContext(app);
        PosBuildConfig.INSTANCE.CAT_APPID = "0";
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("is_master_pos", true).commit();
        ApiManager.getInstance().setLocalPosUrl("127.0.0.1");
    }

    @AfterClass
    public static void stopServer() throws Exception {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    private static void post(String path, String json) throws Exception {
        HttpRequest request = HttpRequest.newBuilder(URI.create(HostManager.masterPosUrl() + path))
                .header("Content-Type", "application/json").POST(HttpRequest.BodyPublishers.ofString(json)).build();
        HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString());
    }

    protected static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
