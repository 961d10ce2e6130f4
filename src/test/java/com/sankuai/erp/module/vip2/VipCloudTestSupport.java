package com.sankuai.erp.module.vip2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;

import com.erp.sankuai.envmanager.EnvManager;
import com.google.gson.JsonObject;
import com.sankuai.erp.componentcenter.api.ComponentCenter;
import com.sankuai.erp.componentcenter.api.bean.CcpData;
import com.sankuai.erp.module.vip2.util.PermissionChecker;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.sdk.config.AppContext;
import com.sankuai.erp.sdk.config.BuildInfoManager;
import com.sankuai.erp.sdk.config.UserInfoManager;
import com.sankuai.erp.sdk.config.bean.BuildInfoBean;
import com.sankuai.erp.sdk.config.bean.UserInfoBean;
import com.sankuai.erp.standin.cloud.CloudStandIn;
import com.sankuai.erp.standin.cloud.CloudStore;

import org.eclipse.jetty.server.Server;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Member jobs against the cloud stand-in: the member part starts as the program starts it (route
 * Vip2BaseConfigCCP), and its "CLOUD_API" host setting points at the stand-in.
 */
public abstract class VipCloudTestSupport {
    protected Server server;
    protected CloudStore store;
    protected Application app;
    private final List<ActivityController<?>> pages = new ArrayList<>();
    private UserInfoBean signedIn;

    private static boolean printerAdded;

    static {
        // the master POS port (HostManager reads it once): a free one, as the local-server tests take it
        if (Integer.getInteger("localserver.port") == null) {
            try (ServerSocket socket = new ServerSocket(0)) {
                System.setProperty("localserver.port", String.valueOf(socket.getLocalPort()));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    @Before
    public void startCloud() throws Exception {
        if (!printerAdded) {
            // as the app's start does: a log printer
            Logger2.addPrinter((level, tag, message, t) -> System.out.println(tag + " " + message + (t == null ? "" : " " + t)));
            printerAdded = true;
        }
        // a signed-in account of its own (not on CRM version one unless a test says so): the app's
        // start, run by other tests in this sandbox, leaves its account's CRM version behind
        signedIn = UserInfoManager.getInstance().getUserInfo();
        UserInfoManager.getInstance().setUserInfo(new UserInfoBean());
        store = CloudStore.seeded();
        server = CloudStandIn.start(cloudPort(), store);
        app = RuntimeEnvironment.getApplication();
        AppContext.setContext(app);
        BuildInfoBean info = new BuildInfoBean();
        info.setOffline(true);
        BuildInfoManager.getInstance().setBuildInfo(info);
        // the host setting is kept on the device, so it is there when the start opens the member part
        EnvManager.getInstance().setContext(app);
        EnvManager.getInstance().put("CLOUD_API", "http://127.0.0.1:" + CloudStandIn.port(server));
        ComponentCenter.call(app, CcpData.builder()
                .setComponentGroup("com.sankuai.erp.component.vip2")
                .setPath("Vip2BaseConfigCCP")
                .build());
        // the staff's member permissions, loaded by the start, are in before a member screen opens
        for (int i = 0; i < 100 && !PermissionChecker.canOperateMemberIf(false); i++) {
            settle(20);
        }
    }

    /**
     * Port of the stand-in; 0 for any free one.
     */
    protected int cloudPort() {
        return 0;
    }

    @After
    public void stopCloud() throws Exception {
        // the pages a test opened close, with their dialogs, so nothing of theirs answers later tests
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        for (ActivityController<?> page : pages) {
            page.pause().stop().destroy();
        }
        pages.clear();
        UserInfoManager.getInstance().setUserInfo(signedIn);
        server.stop();
    }

    /**
     * A page to open the member screens on; it is closed after the test.
     */
    protected FragmentActivity page() {
        ActivityController<FragmentActivity> page = Robolectric.buildActivity(FragmentActivity.class).setup();
        pages.add(page);
        return page.get();
    }

    /**
     * A member as the add-member dialog leaves it (stand-in row), with a stored-value balance.
     */
    protected JsonObject member(String mobile, long balance) {
        long levelId = store.list(CloudStore.MEMBER_LEVELS, null, null).get(0).get("id").getAsLong();
        long now = System.currentTimeMillis();
        return store.add(CloudStore.MEMBERS, CloudStore.row("number", mobile, "customerName", "张三", "mobile", mobile,
                "levelId", levelId, "levelName", "普通会员", "balance", balance, "poiId", CloudStore.POI_ID,
                "tenantId", CloudStore.TENANT_ID, "creator", CloudStore.STAFF_ID, "status", 1, "type", 1,
                "createdTime", now, "modifyTime", now));
    }

    protected static long id(JsonObject row) {
        return row.get("id").getAsLong();
    }

    /**
     * Runs the main looper until the reference is set (or about five seconds pass).
     */
    protected static <T> T await(AtomicReference<T> result) throws InterruptedException {
        for (int i = 0; i < 500 && result.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result.get();
    }

    private static long lastTap;

    /**
     * The latest tap the app's click throttles (vippay, vip2, vip) have taken: they keep it across
     * tests, while the device clock starts again with each test.
     */
    private static long lastThrottledTap() {
        long last = 0;
        String[][] throttles = {{"com.sankuai.erp.component.vippay.util.ClickThrottle", "lastClickTime"},
                {"com.sankuai.erp.module.vip2.util.ClickThrottle", "lastTimeMs"},
                {"com.sankuai.erp.module.vip.util.ClickThrottle", "lastClickTime"}};
        for (String[] throttle : throttles) {
            try {
                java.lang.reflect.Field field = Class.forName(throttle[0]).getDeclaredField(throttle[1]);
                field.setAccessible(true);
                last = Math.max(last, field.getLong(null));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return last;
    }

    /**
     * A person's pause before the next tap: the click throttles count the device clock, which
     * starts again with each test while the app's statics stay.
     */
    protected static void pause() {
        long now = SystemClock.elapsedRealtime();
        long tap = Math.max(Math.max(now, lastTap), lastThrottledTap()) + 1000;
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(tap - now));
        lastTap = tap;
    }

    protected static void settle(long millis) throws InterruptedException {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
