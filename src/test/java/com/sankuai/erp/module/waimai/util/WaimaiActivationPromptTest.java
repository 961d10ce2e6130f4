package com.sankuai.erp.module.waimai.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.TextView;

import com.sankuai.erp.cashier.R;
import com.sankuai.erp.module.waimai.dialog.BindWaimaiAdDialog;
import com.sankuai.erp.platform.ActivityWatcher;
import com.sankuai.erp.standin.cloud.CloudStore;
import com.sankuai.erp.widget.activate.ActivateSuccessDialog;
import com.sankuai.erp.waimai.WaimaiCloud;

import org.eclipse.jetty.server.Server;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

/**
 * What the main shell shows about waimai when it opens: the paid activation prompt (the activation
 * server refuses every code, so waimai stays inactive) and the advert for binding a waimai shop.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WaimaiActivationPromptTest {
    private Server server;
    private ActivityController<FragmentActivity> controller;
    private FragmentActivity activity;

    @Before
    public void setUp() throws Exception {
        server = WaimaiCloud.start(CloudStore.seeded());
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        activity = controller.get();
        // What the app's lifecycle callbacks record: the activity in front.
        ActivityWatcher.getInstance().setResumedActivity(activity);
    }

    @After
    public void tearDown() throws Exception {
        ActivityWatcher.getInstance().setResumedActivity(null);
        controller.pause().stop().destroy();
        server.stop();
    }

    /** At login the prompt asks for an activation code; a code is refused and the prompt closes. */
    @Test
    public void activationPromptRefusesTheCode() throws Exception {
        PreActiveDialogHelper.getInstance().checkPopWindow("posLogin");
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals("外卖未激活", ((TextView) prompt.findViewById(R.id.title)).getText().toString());

        ((EditText) prompt.findViewById(R.id.et_activate_code)).setText("ABCD-1234-EFGH");
        prompt.findViewById(R.id.btn_right).performClick();
        idleUntil(() -> !prompt.isShowing());
        // Refused: the prompt closes (a failed call would leave it open) and no success dialog follows.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertFalse(shown instanceof ActivateSuccessDialog);
        }
    }

    /** The bind advert shows once for a shop that has not bound waimai; after that it stays hidden. */
    @Test
    public void bindAdvertShowsOnce() throws Exception {
        WaimaiBindAdHelper.saveBindAdState(WaimaiBindAdHelper.STATE_SHOWN);
        assertTrue(WaimaiBindAdHelper.shouldShowBindAd());
        WaimaiBindAdHelper.checkBindAd(activity.getSupportFragmentManager());
        idleUntil(() -> advert() != null);
        assertFalse(WaimaiBindAdHelper.shouldShowBindAd());
        ((BindWaimaiAdDialog) advert()).dismissAllowingStateLoss();
        shadowOf(Looper.getMainLooper()).idle();

        WaimaiBindAdHelper.checkBindAd(activity.getSupportFragmentManager());
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(advert());
    }

    private Fragment advert() {
        return activity.getSupportFragmentManager().findFragmentByTag(BindWaimaiAdDialog.class.getSimpleName());
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
