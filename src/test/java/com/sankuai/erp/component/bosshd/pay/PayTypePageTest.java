/*
 * Puts the pay-method settings page, built by ComponentCenter from its route, into a plain
 * FragmentActivity and taps its entry by its label. The Intent Robolectric records for that click
 * is checked to target PayTypeActivity and is then used to build it. The manager's list is
 * compared with a direct blocking call to the same getPayList endpoint, so the row count must
 * equal the number of pay types the server returns.
 */
package com.sankuai.erp.component.bosshd.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.erp.component.bosshd.BossHdStandIn;
import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.TextToastShadow;
import com.sankuai.erp.component.bosshd.netclient.ApiClient;
import com.sankuai.erp.componentcenter.api.ComponentCenter;
import com.sankuai.erp.componentcenter.api.bean.CcpData;
import com.sankuai.erp.standin.cloud.CloudStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Pay types from the settings screen: its pay-method page (route BossHdPayTypeMenuPage) opens the
 * pay-type manager, which lists the shop's pay types, against the cloud stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = TextToastShadow.class,
        instrumentedPackages = "com.sankuai.erp.component.bosshd.sandbox")
public class PayTypePageTest {

    @Before
    public void setUp() throws Exception {
        BossHdStandIn.start();
    }

    @Test
    public void settingsPageOpensTheListOfPayTypes() throws Exception {
        ActivityController<FragmentActivity> settings = Robolectric.buildActivity(FragmentActivity.class).setup().visible();
        Fragment page = ComponentCenter.createV4Fragment(CcpData.builder()
                .group("com.sankuai.erp.component.bosshd").path("BossHdPayTypeMenuPage").build());
        // commitNow attaches the fragment at once, so its view can be searched after the looper
        // drains.
        settings.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        View entry = find(page.getView(), "支付方式管理");
        assertNotNull("no pay-type entry", entry);
        // Climbs from the label to the nearest clickable ancestor; at the root the parent is no
        // longer a View and the loop stops.
        while (!entry.isClickable() && entry.getParent() instanceof View) {
            entry = (View) entry.getParent();
        }
        entry.performClick();
        // No looper idle comes between the click and this read, so the Intent must already be
        // recorded when performClick returns.
        Intent next = shadowOf(settings.get()).getNextStartedActivity();
        assertNotNull("nothing opened", next);
        assertEquals(PayTypeActivity.class.getName(), next.getComponent().getClassName());

        ActivityController<PayTypeActivity> manager = Robolectric.buildActivity(PayTypeActivity.class, next).setup().visible();
        RecyclerView list = manager.get().findViewById(R.id.rv_pay_type_list);
        // The list fills asynchronously; this waits for an adapter with at least one row.
        BossHdStandIn.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // toBlocking().first() waits for the call's first emission and takes its data list. For
        // example, five pay types on the server means five rows are expected.
        int listed = ApiClient.INSTANCE.getBossApi().getPayList(1, CloudStore.POI_ID).toBlocking().first().getData().size();
        // Equal counts mean exactly one row per pay type, with no extra rows.
        assertEquals(listed, list.getAdapter().getItemCount());
        manager.pause().stop().destroy();
        settings.pause().stop().destroy();
    }

    /**
     * Searches depth first and returns the first TextView with exactly this text, or null.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
