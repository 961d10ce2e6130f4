package com.sankuai.erp.cashier.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.erp.sankuai.envmanager.EnvManager;
import com.sankuai.erp.cashier.R;
import com.sankuai.erp.cashier.SignedApplication;
import com.sankuai.erp.standin.cloud.CloudStandIn;
import com.sankuai.erp.standin.cloud.CloudStore;

import org.eclipse.jetty.server.Server;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Launcher popups of the main page (MainActivity hands them to LauncherPresenter.showPendingDialogs):
 * the back office (BOSS_API, the cloud stand-in, which answers as a shop that has not paid) has an
 * annual-fee notice, shown at once and not to be muted, then the waimai expiry notice, which may be
 * muted; the renewal reminder follows on its poll with the stand-in's page, and a person can close it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SignedApplication.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LauncherPopupTest {
    private Server server;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        server = CloudStandIn.start(0, CloudStore.seeded());
        Application app = RuntimeEnvironment.getApplication();
        // What a develop build's host setting does (HostEnvHelper): the back office's base points at the stand-in.
        EnvManager.getInstance().init(app);
        EnvManager.getInstance().setEnabled(true);
        EnvManager.getInstance().registerProperties("cashier_env.properties");
        EnvManager.getInstance().put("BOSS_API", "http://127.0.0.1:" + CloudStandIn.port(server) + "/bossapi/");
        EnvManager.getInstance().registerProperties("cashier_renew_env.properties");
        EnvManager.getInstance().put("BOSS_H5_API", "http://127.0.0.1:" + CloudStandIn.port(server) + "/");
        LauncherDeviceTipsDialog.clearDismissRecords(app);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    public void unpaidShopGetsTheAnnualFeeThenTheWaimaiExpiryThenTheRenewalReminder() throws Exception {
        LauncherPresenter.showPendingDialogs(activity);
        Dialog annualFee = waitForDialog(null, 100);
        assertTrue(annualFee instanceof LauncherDeviceTipsDialog);
        assertEquals(View.INVISIBLE, annualFee.findViewById(R.id.btn_no_show).getVisibility());
        String page = shadowOf((android.webkit.WebView) annualFee.findViewById(R.id.dialog_safe_web_view)).getLastLoadedUrl();
        assertTrue(page, page.endsWith("/annual-fee"));
        annualFee.findViewById(R.id.btn_know).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Dialog waimai = waitForDialog(annualFee, 100);
        assertEquals(View.VISIBLE, waimai.findViewById(R.id.btn_no_show).getVisibility());
        page = shadowOf((android.webkit.WebView) waimai.findViewById(R.id.dialog_safe_web_view)).getLastLoadedUrl();
        assertTrue(page, page.endsWith("/waimai-expire"));
        waimai.findViewById(R.id.btn_know).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The renewal poll starts 30 s after the main page opens.
        Dialog renewal = waitForDialog(waimai, 4000);
        assertTrue(renewal.isShowing());
        assertEquals(View.INVISIBLE, renewal.findViewById(R.id.btn_no_show).getVisibility());
        // its page comes from the stand-in and says the service is due
        page = shadowOf((android.webkit.WebView) renewal.findViewById(R.id.dialog_safe_web_view)).getLastLoadedUrl();
        try (java.util.Scanner text = new java.util.Scanner(new java.net.URL(page).openStream(), "UTF-8")) {
            assertTrue(page, text.useDelimiter("\\A").next().contains("续费"));
        }
        // a person closes it with 知道了
        TextView know = renewal.findViewById(R.id.btn_know);
        assertTrue(know.getText().length() > 0 && know.isShown() && know.getWidth() > 0);
        know.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(renewal.isShowing());
    }

    private static Dialog waitForDialog(Dialog previous, int tenths) throws InterruptedException {
        for (int i = 0; i < tenths; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog != previous && dialog.isShowing()) {
                return dialog;
            }
        }
        throw new AssertionError("no dialog");
    }
}
