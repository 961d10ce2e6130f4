package com.sankuai.erp.component;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.sankuai.erp.common.http.HostManager;
import com.sankuai.erp.component.posruntime.PosBuildConfig;
import com.sankuai.erp.component.posruntime.UserCenter;
import com.sankuai.erp.component.posruntime.UserInfo;
import com.sankuai.erp.framework.Framework;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.util.EncryptUtils;
import com.sankuai.erp.sdk.config.AppContext;
import com.sankuai.erp.sdk.config.BuildInfoManager;
import com.sankuai.erp.sdk.config.UserInfoManager;
import com.sankuai.erp.sdk.config.bean.BuildInfoBean;
import com.sankuai.erp.sdk.config.bean.UserInfoBean;
import com.sankuai.erp.sdk.netframework.ApiManager;
import com.sankuai.erp.standin.cloud.CloudServlet;
import com.sankuai.erp.standin.cloud.CloudStore;
import com.sankuai.sjst.LocalServer;

import org.eclipse.jetty.server.Server;
import org.junit.AfterClass;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Properties;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/**
 * The local server (with the cloud stand-in's servlet answering the paths WebModule doesn't map,
 * as the README's start does) on the port of the app's localserver.port setting, and the app's own
 * local-server client (HttpCore) pointed at it as the master POS: ApiManager.setLocalPosUrl.
 */
public abstract class AppLocalServerSupport {
    protected static CloudStore store;
    private static Server server;
    private static boolean printerAdded;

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
            // the cashier account synced from the cloud, then logged in as the bind does (digest of login and password): binds the server to tenant 1 / poi 2
            post("/account/updateInfo", "{\"id\":100,\"tenantId\":1,\"poiId\":2,\"login\":\"cashier\",\"name\":\"Li\",\"password\":\"pw\"}");
            post("/account/login", "{\"login\":\"cashier\",\"password\":\"" + EncryptUtils.encrypt("cashierpw") + "\"}");
        }
        Application app = RuntimeEnvironment.getApplication();
        // What the app's start does before any part runs: app context, framework logs.
        AppContext.setContext(app);
        Framework.getInstance().createBuilder();
        if (!printerAdded) {
            Logger2.addPrinter((level, tag, message, t) -> System.out.println(tag + " " + message + (t == null ? "" : " " + t)));
            printerAdded = true;
        }
        PosBuildConfig.INSTANCE.CAT_APPID = "0";
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("is_master_pos", true).commit();
        // What the start (ConfigHelper: version "name:code") and login (AppConfigUtil.saveUser) leave: the master POS,
        // and the logged-in cashier of tenant 1 / poi 2.
        BuildInfoManager.getInstance().setBuildInfo(BuildInfoBean.builder().setVersionName("3.22.701:322701").setVersionCode(322701)
                .setSource("androidpos").setDeviceId("10").setPlatform("1").setOsType("1").setOs("android").setRole("MasterPos").build());
        UserInfoManager.getInstance().setUserInfo(UserInfoBean.builder().setUserId(100).setPoiId("2").setTenantId("1")
                .setIsMasterPOS(true).build());
        UserInfo cashier = new UserInfo();
        cashier.setMaster(true);
        cashier.setUserName("cashier");
        cashier.setUserId(100);
        cashier.setToken("token");
        cashier.setPosId(10);
        cashier.setPoiId(2);
        cashier.setTenantId(1);
        UserCenter.INSTANCE.onLogin(cashier);
        // What the config download leaves after sign-in: the local server's config version (a fresh store's is 0).
        UserCenter.INSTANCE.setConfigTimestamp(0);
        ApiManager.getInstance().setLocalPosUrl("127.0.0.1");
    }

    @AfterClass
    public static void stopServer() throws Exception {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    /**
     * Test data put in as the master POS sends it (v/s/tenantId/poiId parameters and cookies).
     */
    protected static String post(String path, String json) throws Exception {
        HttpRequest request = HttpRequest.newBuilder(URI.create(HostManager.masterPosUrl() + path
                + (path.contains("?") ? "&" : "?") + "v=2.7.0:2070000&s=androidpos&tenantId=1&poiId=2"))
                .header("Content-Type", "application/json")
                .header("Cookie", "role=MasterPos; device_id=10; os_type=1; biz_acct_id=100; os=android; config_ts=0")
                .POST(HttpRequest.BodyPublishers.ofString(json)).build();
        return HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString()).body();
    }

    /**
     * A number in the local server's store (e.g. a count of its print jobs), read from its database.
     */
    protected static long number(String sql, Object... params) {
        Properties user = new Properties();
        user.setProperty("user", "sa");
        user.setProperty("password", "");
        try (Connection connection = new org.h2.Driver().connect(System.getProperty("localserver.db.url"), user);
             PreparedStatement statement = connection.prepareStatement(sql)) {
            for (int i = 0; i < params.length; i++) {
                statement.setObject(i + 1, params[i]);
            }
            try (ResultSet result = statement.executeQuery()) {
                return result.next() ? result.getLong(1) : -1;
            }
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A network printer on the socket: takes every connection (the driver may open another for a job while the first stays
     * open), hands it to accepted and reads each on its own into received, until the socket is closed.
     */
    protected static void printerTakes(ServerSocket printer, ByteArrayOutputStream received, Consumer<Socket> accepted) {
        new Thread(() -> {
            while (!printer.isClosed()) {
                try {
                    Socket socket = printer.accept();
                    accepted.accept(socket);
                    new Thread(() -> {
                        try (Socket open = socket) {
                            byte[] buffer = new byte[256];
                            for (int n = open.getInputStream().read(buffer); n > 0; n = open.getInputStream().read(buffer)) {
                                synchronized (received) {
                                    received.write(buffer, 0, n);
                                }
                            }
                        } catch (Exception ignored) {
                        }
                    }).start();
                } catch (Exception ignored) {
                }
            }
        }).start();
    }

    /**
     * Waits until the socket link is up, and a moment more: the local server's socket.io end (netty-socketio) tells a
     * client that it is connected just before it adds the client to those it sends to.
     */
    protected static void idleUntilLinked(BooleanSupplier connected) throws InterruptedException {
        idleUntil(connected);
        Thread.sleep(300);
    }

    protected static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
