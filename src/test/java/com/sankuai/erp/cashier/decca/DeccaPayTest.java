package com.sankuai.erp.cashier.decca;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;

import com.sankuai.erp.cashier.MainActivity;
import com.sankuai.erp.cashier.SignedApplication;
import com.sankuai.erp.cashier.decca.bean.DeccaPayEvent;
import com.sankuai.erp.cashier.dialog.DeccaPayOrderListDialog;
import com.sankuai.erp.cashier.guide.GuideHelper;
import com.sankuai.erp.component.AppLocalServerSupport;
import com.sankuai.erp.platform.component.eventbus.EventBusHelper;
import com.sankuai.erp.platform.util.ClickGuard;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/**
 * Scan-to-pay orders (decca): a guest's table-card payment reaches the master POS's main shell,
 * which asks the local server for the open orders it may pay; with none waiting, the shop is told
 * so (the acknowledge-only order list). A sandbox of its own: the shell's static state stays there.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SignedApplication.class, qualifiers = "w1280dp-h800dp-land-mdpi",
        instrumentedPackages = "com.sankuai.erp.cashier.decca.sandbox")
public class DeccaPayTest extends AppLocalServerSupport {
    private ActivityController<MainActivity> controller;

    /** Runs before the app starts, so the app's local-server port setting is this test's server port. */
    @BeforeClass
    public static void portSetting() {
    }

    @After
    public void closeShell() {
        controller.pause().stop().destroy();
    }

    @Test
    public void paymentWithNoOpenOrderIsShownToTheShop() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the installer's folder of the package's native libraries (SoLoader reads it), as on a device
        app.getApplicationInfo().nativeLibraryDir = new File(app.getApplicationInfo().dataDir, "lib").getPath();
        ClickGuard.reset("launcher_click_tag");
        new GuideHelper().shouldShow(); // what the self-check does before it opens the main shell
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();

        EventBusHelper.getBus().post(new DeccaPayEvent("微信支付", 2500, "T-2500"));
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof DeccaPayOrderListDialog);
        Dialog noOrder = ShadowDialog.getLatestDialog();
        assertTrue(noOrder.isShowing());
    }
}
