/*
 * Exercises the member home shown for an account on CRM version one. It mounts the fragment from
 * VipComponent.getMainFragment into a test activity, seeds the cloud store with members or bills,
 * and then waits for the tables and counters to fill. The account's user info is switched to CRM
 * version one before each test and put back after it. Because data loads after the fragment is
 * attached, each test repeatedly calls settle and re-reads the views until the expected data shows
 * up, giving up after 100 rounds.
 */
package com.sankuai.erp.module.vip2.client.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.PointF;
import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sankuai.erp.cashier.R;
import com.sankuai.erp.cashier.vip.VipComponent;
import com.sankuai.erp.component.vip.bean.result.VipBeanInner;
import com.sankuai.erp.module.vip2.VipCloudTestSupport;
import com.sankuai.erp.module.vip2.client.home.dialog.moresetting.MoreSettingDialog;
import com.sankuai.erp.sdk.config.UserInfoManager;
import com.sankuai.erp.sdk.config.bean.UserInfoBean;
import com.sankuai.erp.standin.cloud.CloudStore;
import com.sankuai.erp.widget.form.core.SmartTable;
import com.sankuai.erp.widget.form.data.column.Column;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * The member tab of a shop on CRM version one: the main shell's route (Vip2MainFragment) shows the
 * v2 home, with the member counts, the member table and the more-settings page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CrmOneHomeTest extends VipCloudTestSupport {
    /**
     * Holds the user info found before each test, so the version-one override can be undone
     * afterwards and does not leak into other tests that use the same UserInfoManager.
     */
    private UserInfoBean signedIn;

    @Before
    public void crmVersionOne() {
        // the signed-in account's CRM version, as the sign-in leaves it
        signedIn = UserInfoManager.getInstance().getUserInfo();
        // The user info is replaced with one that carries only CRM version 1.
        UserInfoManager.getInstance().setUserInfo(UserInfoBean.builder().setCrmVersion(1).build());
    }

    @After
    public void signedInAgain() {
        // Restores what was signed in before, even if the test failed.
        UserInfoManager.getInstance().setUserInfo(signedIn);
    }

    /** The stored-value records tab lists the day's recharge. */
    @Test
    public void storeRecordsTabListsTodaysRecharge() throws Exception {
        // The bill below is tied to this member by both phone and customer id.
        JsonObject member = member("13800000333", 0);
        // a recharge bill as the cloud keeps it (type 201)
        store.add(CloudStore.CRM_BILLS, CloudStore.row("memberNo", "13800000333", "customerId", id(member), "type", 201,
                "depositAmt", 10000, "depositAssetAmt", 10000, "grantAssetAmt", 2000, "payType", 1, "canRefund", 1,
                "payTime", System.currentTimeMillis()));
        FragmentActivity page = page();
        Fragment tab = VipComponent.getInstance().getMainFragment();
        // commitNow attaches the fragment synchronously, so tab.getView() can be read straight
        // after.
        page.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        settle(300);
        View home = tab.getView();
        pause();
        // Opening the stored-value records tab starts the load that fills the records table.
        home.findViewById(R.id.store_list).performClick();
        SmartTable<Object> records = null;
        // Up to 100 rounds of settle(20) are allowed, and the loop ends as soon as the table holds
        // rows; records may still be null on early rounds because findViewById returns null until
        // the view exists.
        for (int i = 0; i < 100 && (records == null || records.getTableData() == null || records.getTableData().getT().isEmpty()); i++) {
            settle(20);
            records = records(home);
        }
        // Only one recharge bill was seeded, so exactly one row is expected.
        assertEquals(1, records.getTableData().getT().size());
    }

    /** The consumption tab lists the day's member payment, and its "查看" opens the payment's detail. */
    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void consumptionOpensItsDetail() throws Exception {
        member("13800000334", 0);
        // The order id 20260001 is what the detail page is checked against at the end.
        store.add(CloudStore.CRM_BILLS, CloudStore.row("memberNo", "13800000334", "mobile", "13800000334", "type", 101,
                "consumeAmt", 3000, "amount", 3000, "orderMoney", 3000, "orderId", "20260001", "payTime", System.currentTimeMillis()));
        FragmentActivity page = page();
        Fragment tab = VipComponent.getInstance().getMainFragment();
        page.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        settle(300);
        View home = tab.getView();
        pause();
        home.findViewById(R.id.consume_list).performClick();
        SmartTable<Object> payments = null;
        // Waits in the same way as the records test: the loop ends when the consumption table has
        // a row, or after 100 rounds.
        for (int i = 0; i < 100 && (payments == null || payments.getTableData() == null || payments.getTableData().getT().isEmpty()); i++) {
            settle(20);
            payments = (SmartTable<Object>) home.findViewById(R.id.vip2_consume_form);
        }
        assertEquals(1, payments.getTableData().getT().size());

        // a tap on the row's "查看"
        pause();
        // A tap is simulated by calling the cell-click listener of every column that has one, for
        // row 0 with the text "查看".
        for (Column column : payments.getTableData().getColumns()) {
            if (column.getOnCellClickListener() != null) {
                column.getOnCellClickListener().onClick(column, "查看", null, 0, new Rect(), new PointF());
            }
        }
        View detail = null;
        // The detail view is searched for under the tab's current view and not under the home
        // reference.
        for (int i = 0; i < 100 && detail == null; i++) {
            settle(20);
            detail = tab.getView().findViewById(R.id.vip2_ordernum_consume);
        }
        assertNotNull("payment detail", detail);
        // The order id 20260001 is expected to be shown in two groups of four digits, as "2026
        // 0001".
        assertEquals("2026 0001", ((TextView) detail).getText().toString());
    }

    @SuppressWarnings("unchecked")
    private static SmartTable<Object> records(View home) {
        // The cast is unchecked; a null result means the view is not there yet.
        return (SmartTable<Object>) home.findViewById(R.id.vip2_store_form);
    }

    @SuppressWarnings("unchecked")
    private static SmartTable<VipBeanInner> table(View home) {
        return (SmartTable<VipBeanInner>) home.findViewById(R.id.vip2_list_all_form);
    }

    /**
     * Two cards opened today: the counts say so, the table lists both, and more settings opens and closes.
     * Drawn as a device draws (the table decodes its art as a bitmap).
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void homeCountsListsAndOpensMoreSettings() throws Exception {
        member("13800000331", 1000);
        member("13800000332", 0);
        FragmentActivity page = page();
        Fragment tab = VipComponent.getInstance().getMainFragment();
        page.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        View home = tab.getView();
        TextView counts = null;
        SmartTable<VipBeanInner> table = null;
        // The loop ends when the table has data and the counter text mentions 2; counts can be
        // read here because the loop has set it before this condition is checked again.
        for (int i = 0; i < 100 && (table == null || table.getTableData() == null || !counts.getText().toString().contains("2位")); i++) {
            settle(20);
            table = table(home);
            counts = (TextView) home.findViewById(R.id.vip2_vip_count_info_tv);
        }
        // Both members were created today, so the total and today's new count are both 2.
        assertEquals("共2位会员，今日新增2位", counts.getText().toString());
        List<VipBeanInner> rows = table.getTableData().getT();
        assertEquals(2, rows.size());
        // Row order is not fixed, so the 0331 phone may be in either row; the failure message
        // lists both phones.
        assertTrue(rows.get(0).mPhoneNumber + " " + rows.get(1).mPhoneNumber,
                rows.get(0).mPhoneNumber.endsWith("0331") || rows.get(1).mPhoneNumber.endsWith("0331"));

        pause();
        home.findViewById(R.id.vip2_normal_more_setting_layout).performClick();
        settle(100);
        Dialog more = null;
        // Of the shown dialogs, the last MoreSettingDialog that is still showing is kept.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof MoreSettingDialog && dialog.isShowing()) {
                more = dialog;
            }
        }
        assertNotNull("more settings", more);
        // Clicking the close button must hide the dialog.
        more.findViewById(R.id.vip2_more_setting_close).performClick();
        assertFalse(more.isShowing());
    }
}
