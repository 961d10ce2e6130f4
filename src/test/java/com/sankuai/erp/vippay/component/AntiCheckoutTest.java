package com.sankuai.erp.vippay.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.support.v4.app.FragmentActivity;

import com.sankuai.erp.cashier.R;
import com.sankuai.erp.component.vippay.bean.erp.request.VipRefundBody;
import com.sankuai.erp.component.vippay.util.VipPayInitializer;
import com.sankuai.erp.component.vippay.util.VipPermissionHelper;
import com.sankuai.erp.module.vip2.VipCloudTestSupport;
import com.sankuai.erp.standin.cloud.CloudStore;
import com.sankuai.erp.vippay.common.VipConfirmDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Anti-checkout and refund of an order a member paid (the order detail's VipPayCenter.refundForAntiCheckout,
 * refundForChargeBack):
 * the cloud says whether the member's rewards can be taken back; when the balance is short the
 * cashier confirms first.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AntiCheckoutTest extends VipCloudTestSupport {
    private FragmentActivity activity;

    @Before
    public void startVipPay() throws Exception {
        // as the self-check step of the start does
        VipPayInitializer.init(app);
        for (int i = 0; i < 100 && !VipPermissionHelper.getInstance().hasCashPermission(); i++) {
            settle(20);
        }
        activity = page();
    }

    /** Rewards covered by the balance: the anti-checkout goes on at once. */
    @Test
    public void coveredRewardsGoOn() throws Exception {
        member("13800000191", 5000);
        memberOrder("order-191", "13800000191", 1000);
        assertEquals("go on", await(antiCheckout("order-191")));
    }

    /** Rewards the balance can no longer cover: the cashier is asked, and confirming goes on. */
    @Test
    public void shortBalanceAsksFirst() throws Exception {
        member("13800000192", 0);
        memberOrder("order-192", "13800000192", 1000);
        AtomicReference<Object> answer = antiCheckout("order-192");
        Dialog confirm = null;
        for (int i = 0; i < 50 && confirm == null; i++) {
            settle(100);
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog instanceof VipConfirmDialog && dialog.isShowing()) {
                    confirm = dialog;
                }
            }
        }
        assertNull("asked before going on", answer.get());
        pause();
        confirm.findViewById(R.id.sure).performClick();
        assertEquals("go on", await(answer));
    }

    /** The order detail's refund of a member-paid order (VipPayCenter.refundForChargeBack): rewards covered, it goes on. */
    @Test
    public void refundGoesOnWhenRewardsAreCovered() throws Exception {
        member("13800000193", 5000);
        memberOrder("order-193", "13800000193", 1000);
        AtomicReference<Object> answer = new AtomicReference<>();
        VipPayCenter.refundForChargeBack(activity, VipRefundBody.builder().orderId("order-193")
                .tradeNos(Collections.singletonList("1")).build(), new ResultDispatcher() {
                    @Override public void onFailure(int code, String error) { answer.set(code + " " + error); }
                    @Override public void onUnknown() { answer.set("go on"); }
                });
        assertEquals("go on", await(answer));
    }

    /** A member payment of the order, with the reward it gave (a paid CRM bill as the cloud keeps it). */
    private void memberOrder(String orderId, String memberNo, long grant) {
        store.add(CloudStore.CRM_BILLS, CloudStore.row("memberNo", memberNo, "type", 101, "consumeAmt", 3000,
                "grantAmt", grant, "orderId", orderId, "payTime", System.currentTimeMillis()));
    }

    private AtomicReference<Object> antiCheckout(String orderId) {
        AtomicReference<Object> answer = new AtomicReference<>();
        VipPayCenter.refundForAntiCheckout(activity, VipRefundBody.builder().orderId(orderId)
                .tradeNos(Collections.singletonList("1")).build(), new ResultDispatcher() {
                    @Override public void onFailure(int code, String error) { answer.set(code + " " + error); }
                    @Override public void onUnknown() { answer.set("go on"); }
                });
        return answer;
    }
}
