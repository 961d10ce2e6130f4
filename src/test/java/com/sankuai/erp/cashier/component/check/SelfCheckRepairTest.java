package com.sankuai.erp.cashier.component.check;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;

import com.sankuai.erp.cashier.R;
import com.sankuai.erp.cashier.SignedApplication;
import com.sankuai.erp.cashier.bind.widget.BindWarningDialog;
import com.sankuai.erp.cashier.component.check.base.CheckItem;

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

/**
 * The self-check's repair: a slave POS that has none of its master's config fails the offline
 * config check, repairs it once by itself, then shows the failure; a key check can't be skipped,
 * so the dialog offers only 重试, which repairs again; the main page is not opened. A sandbox of its
 * own: the check's modules keep their state.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SignedApplication.class, qualifiers = "w1280dp-h800dp-land-mdpi",
        instrumentedPackages = "com.sankuai.erp.cashier.component.check.sandbox")
@LooperMode(LooperMode.Mode.PAUSED)
public class SelfCheckRepairTest {
    private ActivityController<SelfCheckActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void slaveWithoutItsMastersConfigMayOnlyRetry() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("is_master_pos", false).commit();
        controller = Robolectric.buildActivity(SelfCheckActivity.class).setup();

        Dialog failure = waitForFailure(null);
        assertEquals(View.GONE, failure.findViewById(R.id.cancel_btn).getVisibility());
        CheckItem failed = (CheckItem) ((ListView) failure.findViewById(R.id.check_fail_list)).getAdapter().getItem(0);
        assertTrue(failed.getFailMsg(), failed.getFailMsg().startsWith("配置缺失"));

        failure.findViewById(R.id.confirm_btn).performClick();
        assertTrue(waitForFailure(failure).isShowing());
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    private static Dialog waitForFailure(Dialog previous) throws InterruptedException {
        for (int i = 0; i < 1000; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog instanceof BindWarningDialog && dialog != previous && dialog.isShowing()) {
                return dialog;
            }
        }
        throw new AssertionError("no failure dialog");
    }
}
