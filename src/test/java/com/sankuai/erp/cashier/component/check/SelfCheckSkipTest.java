package com.sankuai.erp.cashier.component.check;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.sankuai.erp.cashier.MainActivity;
import com.sankuai.erp.cashier.R;
import com.sankuai.erp.cashier.SignedApplication;
import com.sankuai.erp.cashier.bind.widget.BindWarningDialog;
import com.sankuai.erp.cashier.component.check.SupplementaryAgreement.SupplementaryAgreementMainActivity;
import com.sankuai.erp.cashier.component.check.base.CheckItem;
import com.sankuai.erp.component.AppLocalServerSupport;
import com.sankuai.erp.sdk.socketio.SocketManager;
import com.sankuai.erp.standin.cloud.CloudStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Arrays;

/**
 * The self-check's skip: on the master POS, a shop whose back office has no pay types fails the
 * cloud config check even after its own repair (the config download); that check may be skipped,
 * so the failure offers 忽略, and 忽略 lets the start go on. A sandbox of its own: the check's
 * modules and the config center keep their state.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SignedApplication.class, qualifiers = "w1280dp-h800dp-land-mdpi",
        instrumentedPackages = "com.sankuai.erp.cashier.component.check.skip")
public class SelfCheckSkipTest extends AppLocalServerSupport {

    private ActivityController<SelfCheckActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        // the start's socket link, which would reconnect to later tests' local servers as their master POS
        SocketManager.getInstance().disconnect();
    }

    @Test
    public void missingPayTypesMayBeSkipped() throws Exception {
        store.remove(CloudStore.PAY_TYPES, "poiId", CloudStore.POI_ID);
        // the installer's folder of the package's native libraries (SoLoader reads it), as on a device
        Application app = RuntimeEnvironment.getApplication();
        app.getApplicationInfo().nativeLibraryDir = new File(app.getApplicationInfo().dataDir, "lib").getPath();
        app.getPackageManager().getApplicationInfo(app.getPackageName(), 0).nativeLibraryDir = app.getApplicationInfo().nativeLibraryDir;
        controller = Robolectric.buildActivity(SelfCheckActivity.class).setup();

        Dialog failure = null;
        for (int i = 0; i < 3000 && failure == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            failure = dialog instanceof BindWarningDialog && dialog.isShowing() ? dialog : null;
        }
        assertTrue(failure != null);
        CheckItem failed = (CheckItem) ((ListView) failure.findViewById(R.id.check_fail_list)).getAdapter().getItem(0);
        assertTrue(failed.getFailMsg(), failed.getFailMsg().contains("支付方式"));
        assertEquals(View.VISIBLE, failure.findViewById(R.id.cancel_btn).getVisibility());

        failure.findViewById(R.id.cancel_btn).performClick(); // 忽略
        Intent next = null;
        for (int i = 0; i < 3000 && next == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertTrue(next != null && Arrays.asList(MainActivity.class.getName(), SupplementaryAgreementMainActivity.class.getName())
                .contains(next.getComponent().getClassName()));
    }
}
