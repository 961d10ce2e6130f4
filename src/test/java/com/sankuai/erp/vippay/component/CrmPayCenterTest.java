/*
 * Runs CrmPayCenter's pay, refund and discount entry points against the cloud store of
 * VipCloudTestSupport and checks member balances kept there. Each test puts a member in the store
 * and calls an entry with the shared activity. It then awaits an AtomicReference that the
 * callbacks fill with either the result object or a "code error" string. Dialogs the flow opens
 * are found among those Robolectric recorded as shown and still showing. Setup initialises vip pay
 * and waits for cash permission before any test calls an entry.
 */
package com.sankuai.erp.vippay.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.support.v4.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.sankuai.erp.component.vippay.bean.crm.response.CrmPayStatus;
import com.sankuai.erp.component.vippay.bean.crm.response.VipPayResult;
import com.sankuai.erp.component.vippay.bean.crm.request.VipPayParam;
import com.sankuai.erp.component.vippay.util.VipPayInitializer;
import com.sankuai.erp.component.vippay.util.VipPermissionHelper;
import com.sankuai.erp.module.vip2.VipCloudTestSupport;
import com.sankuai.erp.standin.cloud.CloudStore;
import com.sankuai.erp.vippay.bean.component.VipCampaignRequest;
import com.sankuai.erp.vippay.crm.CrmDiscountH5Dialog;
import com.sankuai.erp.vippay.verify.dialog.VerifyPhoneDialog;
import com.sankuai.erp.vippay.verify.dialog.VerifySmsCodeDailog;
import com.sankuai.erp.cashier.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Member payment at checkout on CRM (the checkout's CrmPayCenter.requestPay, refundTrade):
 * stored value is taken from the member's balance, and given back on refund.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CrmPayCenterTest extends VipCloudTestSupport {
    /**
     * The host page for every CrmPayCenter call in a test, made fresh in setup.
     */
    private FragmentActivity activity;

    @Before
    public void startVipPay() throws Exception {
        // as the self-check step of the start does
        VipPayInitializer.init(app);
        // Polls at most 100 rounds of settle(20); if permission never arrives the loop just ends,
        // and no test fails here.
        for (int i = 0; i < 100 && !VipPermissionHelper.getInstance().hasCashPermission(); i++) {
            settle(20);
        }
        activity = page();
    }

    /** Paying 30.00 from a 50.00 balance leaves 20.00; refunding the trade restores 50.00. */
    @Test
    public void storedValuePaysAndRefundRestoresBalance() throws Exception {
        // Balances are in cents: 5000 is 50.00.
        JsonObject member = member("13800000081", 5000);
        AtomicReference<Object> paid = new AtomicReference<>();
        // param sets amount, receivable and store-pay amount all to 3000, so the whole 30.00 comes
        // from the balance.
        CrmPayCenter.requestPay(activity, param(member, "order-81", 3000), dispatcher(paid));
        Object result = await(paid);
        assertEquals("paid: " + result, true, result instanceof VipPayResult);
        VipPayResult payResult = (VipPayResult) result;
        assertNotNull(payResult.getBillInfo());
        // 5000 − 3000 = 2000 left in the store's member row.
        assertEquals(2000, store.find(CloudStore.MEMBERS, "id", id(member)).get("balance").getAsLong());

        AtomicReference<Object> refunded = new AtomicReference<>();
        // The refund names the trade by the pay result's tradeNo as a string; success stores the
        // CrmPayStatus, failure only the error text.
        CrmPayCenter.refundTrade(activity, String.valueOf(payResult.getTradeNo()), new ResultCallback<CrmPayStatus>() {
            @Override public void onSuccess(CrmPayStatus status) { refunded.set(status); }
            @Override public void onFailure(int code, String error) { refunded.set(error); }
        });
        assertEquals(true, await(refunded) instanceof CrmPayStatus);
        // The refund puts the 3000 back: 2000 + 3000 = 5000.
        assertEquals(5000, store.find(CloudStore.MEMBERS, "id", id(member)).get("balance").getAsLong());
    }

    /** More than the balance: the checkout is told the payment failed (code 100, the server's reason); the balance stays. */
    @Test
    public void paymentOverBalanceFails() throws Exception {
        JsonObject member = member("13800000082", 1000);
        AtomicReference<Object> paid = new AtomicReference<>();
        // Asking 3000 of a 1000 balance; the dispatcher turns the failure into "100 会员余额不足".
        CrmPayCenter.requestPay(activity, param(member, "order-82", 3000), dispatcher(paid));
        assertEquals("100 会员余额不足", await(paid));
        assertEquals(1000, store.find(CloudStore.MEMBERS, "id", id(member)).get("balance").getAsLong());
    }

    /** A member who pays only with a texted code: the code is asked first, and a wrong one pays nothing. */
    @Test
    public void smsCodeIsAskedAndAWrongOneRefused() throws Exception {
        JsonObject member = member("13800000084", 5000);
        // Setting paySms on the member's row makes requestPay open the code dialog instead of
        // paying at once.
        store.update(CloudStore.MEMBERS, "id", id(member), CloudStore.row("paySms", true));
        AtomicReference<Object> paid = new AtomicReference<>();
        CrmPayCenter.requestPay(activity, param(member, "order-84", 3000), dispatcher(paid));
        android.app.Dialog sms = null;
        // Polls at most 50 rounds of settle(100) for the code dialog to show.
        for (int i = 0; i < 50 && sms == null; i++) {
            settle(100);
            sms = dialog(VerifySmsCodeDailog.class);
        }
        assertNotNull("code asked", sms);
        ((android.widget.TextView) sms.findViewById(R.id.edit_text)).setText("000000");
        pause();
        // Confirming with "000000", which the store refuses with code 100, so the balance stays at
        // 5000.
        sms.findViewById(R.id.confirm_btn).performClick();
        assertEquals("100 验证码错误", await(paid));
        assertEquals(5000, store.find(CloudStore.MEMBERS, "id", id(member)).get("balance").getAsLong());
    }

    /** Member discounts: without a member the phone check opens first; with one, the CRM discount page. */
    @Test
    public void discountOpensPhoneCheckOrDiscountPage() throws Exception {
        // The balance does not matter here; only the member's id is used, in the second request.
        JsonObject member = member("13800000083", 0);
        AtomicReference<Object> answer = new AtomicReference<>();
        pause();
        // A request with an order but no member number or customer id.
        CrmPayCenter.showVipCampaign(activity, VipCampaignRequest.builder().orderId("order-83").build(), dispatcher(answer));
        settle(300);
        // The answer so far is put in the message, so a failure shows what the flow reported
        // instead of opening the dialog.
        assertEquals("no answer yet: " + answer.get(), true, shown(VerifyPhoneDialog.class));

        pause();
        // The same answer holder is reused; only the dialog shown is checked, not the answer.
        CrmPayCenter.showVipCampaign(activity, VipCampaignRequest.builder().orderId("order-83")
                .memberNo("13800000083").customerId(id(member)).build(), dispatcher(answer));
        settle(300);
        assertEquals(true, shown(CrmDiscountH5Dialog.class));
    }

    /**
     * True when a dialog of that type is shown and still showing.
     */
    private static boolean shown(Class<?> type) {
        return dialog(type) != null;
    }

    private static android.app.Dialog dialog(Class<?> type) {
        for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (type.isInstance(dialog) && dialog.isShowing()) {
                return dialog;
            }
        }
        return null;
    }

    /**
     * Maps the store's member to the pay fields: vipId from its id, vipNo from "number", mobile
     * from "mobile". Pay type list is just 1 and no CRM campaigns, so storePay is the only amount
     * charged.
     */
    private static VipPayParam param(JsonObject member, String orderId, int storePay) {
        return VipPayParam.builder().orderId(orderId).vipId(id(member)).vipNo(member.get("number").getAsString())
                .mobile(member.get("mobile").getAsString()).memo("").amount(storePay).receivable(storePay)
                .storePayAmount(storePay).payTypes(Collections.singletonList(1))
                .crmCampaigns(Collections.emptyList()).build();
    }

    /**
     * Failures become "code error" strings and a pay result is stored as is, so tests tell them
     * apart with instanceof or string equality.
     */
    private static ResultDispatcher dispatcher(AtomicReference<Object> result) {
        return new ResultDispatcher() {
            @Override public void onFailure(int code, String error) { result.set(code + " " + error); }
            @Override public void onPayResult(VipPayResult payStatus) { result.set(payStatus); }
        };
    }
}
