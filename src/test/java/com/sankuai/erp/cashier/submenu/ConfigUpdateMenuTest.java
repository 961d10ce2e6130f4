package com.sankuai.erp.cashier.submenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.sankuai.erp.cashier.R;
import com.sankuai.erp.cashier.SignedApplication;
import com.sankuai.erp.component.AppLocalServerSupport;
import com.sankuai.erp.component.configcenter.ConfigCenter;
import com.sankuai.erp.setting.submenu.ActionCode;
import com.sankuai.erp.setting.submenu.SubMenuRouter;
import com.sankuai.erp.widget.dialog.MessageDialog;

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

import java.time.Duration;

/**
 * Config update from the menu (submenu code 20, "submenu" route -> SubMenuConfigUpdater): over the
 * page in front, the shop's whole config is loaded from the local server into the config center, and
 * the user is told it is done. A sandbox of its own: the config center is static.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SignedApplication.class, instrumentedPackages = "com.sankuai.erp.cashier.submenu.sandbox")
public class ConfigUpdateMenuTest extends AppLocalServerSupport {

    /** Runs before the app starts, so the app's local-server port setting is this test's server port. */
    @BeforeClass
    public static void portSetting() {
    }
    private ActivityController<FragmentActivity> page;

    @After
    public void closePage() {
        page.pause().stop().destroy();
    }

    @Test
    public void shopConfigIsLoadedAndTheUserIsTold() throws Exception {
        page = Robolectric.buildActivity(FragmentActivity.class).setup();
        SubMenuRouter.dispatch(new ActionCode(ActionCode.ACTION_DOWNLOAD_CONFIG));

        for (int i = 0; i < 300 && !(ShadowDialog.getLatestDialog() instanceof MessageDialog); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(done instanceof MessageDialog);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.platform_sync_finish),
                ((TextView) done.findViewById(R.id.dialog_message)).getText().toString());
        // the seeded shop's four dishes
        assertEquals(4, ConfigCenter.getDishConfigService().getAllDishSpu().size());
    }
}
