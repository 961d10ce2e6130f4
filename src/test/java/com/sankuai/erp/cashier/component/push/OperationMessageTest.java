package com.sankuai.erp.cashier.component.push;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.erp.sankuai.envmanager.EnvManager;
import com.sankuai.erp.bind.net.CloudEnvLoader;
import com.sankuai.erp.cashier.MainActivity;
import com.sankuai.erp.cashier.R;
import com.sankuai.erp.cashier.SignedApplication;
import com.sankuai.erp.cashier.dialog.OperationMessageDialog;
import com.sankuai.erp.cashier.guide.GuideHelper;
import com.sankuai.erp.platform.util.ClickGuard;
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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

/**
 * Operation messages: when the main shell starts its push and pull, it asks the platform for the
 * shop's unread redirect message; the page is shown, and its button marks the message read. A
 * sandbox of its own: the shell's static state stays there.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SignedApplication.class, qualifiers = "w1280dp-h800dp-land-mdpi",
        instrumentedPackages = "com.sankuai.erp.cashier.component.push.sandbox")
@LooperMode(LooperMode.Mode.PAUSED)
public class OperationMessageTest {
    private Server server;
    private ActivityController<MainActivity> controller;

    @After
    public void tearDown() throws Exception {
        // controller stays null if the test fails before the activity is built, so teardown
        // destroys it only when it was set.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        server.stop();
    }

    @Test
    public void unreadRedirectIsShownAndItsButtonMarksItRead() throws Exception {
        CloudStore store = CloudStore.seeded();
        // Port 0 lets Jetty bind any free port; CloudStandIn.port reads back the port it chose,
        // which is why the platform address is built after start.
        server = CloudStandIn.start(0, store);
        String platform = "http://127.0.0.1:" + CloudStandIn.port(server);
        // Status 1 is the value the last wait expects to change, and id 31 ties this row to its
        // redirect URL and to the lookup after the click.
        store.add(CloudStore.MESSAGES, CloudStore.row("id", 31, "type", OperationMessageManager.MESSAGE_TYPE_REDIRECT,
                "status", 1, "redirectUrl", platform + "/notice/31"));
        // the host setting: the platform's address is the stand-in's
        BuildInfoManager.getInstance().setBuildInfo(BuildInfoBean.builder().setBaseUrlType(401).setOffline(true).build());
        CloudEnvLoader.apply();
        // Written after CloudEnvLoader.apply, so it is the last value put for PLATFORM_API.
        EnvManager.getInstance().put("PLATFORM_API", platform);
        // The poi id is CloudStore.POI_ID, the seeded shop's id, so the shell asks about the shop
        // whose store holds the message.
        UserInfoManager.getInstance().setUserInfo(UserInfoBean.builder().setLoginToken("token-1")
                .setPoiId(String.valueOf(CloudStore.POI_ID)).build());
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("is_master_pos", true).commit();
        ClickGuard.reset("launcher_click_tag");
        new GuideHelper().shouldShow(); // what the self-check does before it opens the main shell

        controller = Robolectric.buildActivity(MainActivity.class).setup();
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof OperationMessageDialog);
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        notice.findViewById(R.id.btn).performClick();
        idleUntil(() -> store.find(CloudStore.MESSAGES, "id", 31).get("status").getAsInt() != 1);
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Runs up to 500 rounds of a 10 ms sleep followed by idle(), about five seconds in all. In
        // paused looper mode, posted callbacks run only on idle(), so the sleep gives other
        // threads time to post them. The assert after the loop fails the test if the condition
        // never held.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
