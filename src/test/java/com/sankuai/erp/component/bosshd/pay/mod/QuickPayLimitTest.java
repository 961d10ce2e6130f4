package com.sankuai.erp.component.bosshd.pay.mod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.CheckBox;

import com.sankuai.erp.component.bosshd.BossHdStandIn;
import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.TextToastShadow;
import com.sankuai.erp.component.bosshd.netclient.ApiClient;
import com.sankuai.erp.component.bosshd.pay.bean.PayTypeBean;
import com.sankuai.erp.standin.cloud.CloudStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The pay-type edit dialog's quick-pay switch: at most three pay types are quick, and a quick one
 * switched off no longer counts when it is switched on again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = TextToastShadow.class,
        instrumentedPackages = "com.sankuai.erp.component.bosshd.sandbox")
public class QuickPayLimitTest {
    /**
     * Host activity for the dialogs; it is built fresh in setUp and destroyed in tearDown.
     */
    private ActivityController<FragmentActivity> controller;
    private List<PayTypeBean> payTypes;

    @Before
    public void setUp() throws Exception {
        BossHdStandIn.start();
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        payTypes = ApiClient.INSTANCE.getBossApi().getPayList(1, CloudStore.POI_ID).toBlocking().first().getData();
        for (int i = 0; i < payTypes.size(); i++) {
            // Example: with five pay types, indexes 0–2 get 1 and indexes 3–4 get 2. The refusal
            // test reads index 3, so the list needs at least four entries.
            payTypes.get(i).setQuickPay(i < 3 ? 1 : 2);
        }
    }

    @After
    public void tearDown() {
        // Takes the host through the rest of its lifecycle after each test.
        controller.pause().stop().destroy();
    }

    @Test
    public void aFourthQuickPayIsRefused() {
        // Index 3 is the first type that is not quick, so switching it on would make a fourth
        // quick type.
        CheckBox quick = open(payTypes.get(3));
        quick.performClick();
        // Drains work posted to the main looper so the box state and the toast are final before
        // they are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(quick.isChecked());
        // Toasts are captured through the shadows in @Config; the latest one must carry the "no
        // more than three" text.
        assertEquals(controller.get().getString(R.string.bosshd_edit_pay_type_no_more_three), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void quickPaySwitchedOffAndOnAgainStays() {
        // Index 0 is one of the three quick types, so the box opens checked; turning it off and on
        // again must not be refused as a fourth.
        CheckBox quick = open(payTypes.get(0));
        assertTrue(quick.isChecked());
        quick.performClick();
        assertFalse(quick.isChecked());
        quick.performClick();
        assertTrue(quick.isChecked());
    }

    /**
     * Shows the dialog with the shared list and idles the looper so the fragment creates its
     * dialog; getDialog() is only read after that. It returns the quick-pay check box.
     */
    private CheckBox open(PayTypeBean payType) {
        EditPayTypeDialog dialog = EditPayTypeDialog.newInstance(payType, payTypes);
        dialog.show(controller.get().getSupportFragmentManager(), "edit");
        shadowOf(Looper.getMainLooper()).idle();
        return dialog.getDialog().findViewById(R.id.tb_edit_pay_type_thunder);
    }
}
