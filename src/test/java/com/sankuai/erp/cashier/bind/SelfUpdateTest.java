package com.sankuai.erp.cashier.bind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.sankuai.erp.bind.event.EventNames;
import com.sankuai.erp.cashier.R;
import com.sankuai.erp.cashier.SignedApplication;
import com.sankuai.erp.componentcenter.api.ComponentCenter;
import com.sankuai.erp.componentcenter.api.bean.CcpData;
import com.sankuai.erp.platform.component.upgrade.UpgradeManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Self-update as the binding part asks for it (its bind_update event, handled by the start's bind
 * event handler): when the upgrade service has told of a new version, the page in front offers it.
 * A sandbox of its own: each start registers its bind event handler, so this start's is the only one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SignedApplication.class, instrumentedPackages = "com.sankuai.erp.cashier.bind.update")
@LooperMode(LooperMode.Mode.PAUSED)
public class SelfUpdateTest {
    private ActivityController<FragmentActivity> controller;

    @After
    public void tearDown() {
        UpgradeManager.onCheckResult(false, null);
        controller.pause().stop().destroy();
    }

    @Test
    public void newVersionIsOfferedOnThePageInFront() {
        controller = Robolectric.buildActivity(FragmentActivity.class);
        controller.get().setTheme(R.style.Theme_AppCompat_Light_NoActionBar);
        controller.setup();
        UpgradeManager.onCheckResult(true, "3.23.100"); // what the upgrade service tells

        ComponentCenter.send(new CcpData.CcpDataBuilder().setComponentGroup("group_component_binding")
                .setPath(EventNames.BIND_UPDATE).setBody(false).build());
        shadowOf(Looper.getMainLooper()).idle();

        android.app.Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        assertEquals("收银V 有新版本，是否升级？", ((TextView) offer.findViewById(android.R.id.message)).getText().toString());
    }
}
