/*
 * Drives RechargePresenter against the store through a recording RechargeView, in the order the
 * recharge dialog uses: pay types, rules, the member, a prepay bill, then submitRecharge with a
 * parameter built from a rule and that prepay. Every view callback writes its answer into one
 * shared slot, and next() waits for it and clears it. Each presenter call therefore has to be
 * followed by next() before the following call, or a later answer overwrites an unread one. The
 * tests check the resulting balance in MEMBERS, the detail totals, that reusing a prepay bill is
 * refused, and the level named for a large recharge.
 */
package com.sankuai.erp.module.vip2.client.recharge.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.component.vip.bean.parameter.ParameterVipDetail;
import com.sankuai.erp.component.vip.bean.parameter.ParameterVipRechage;
import com.sankuai.erp.component.vip.bean.result.MemberDataBean;
import com.sankuai.erp.component.vip.bean.result.PayTypeBean;
import com.sankuai.erp.component.vip.bean.result.ResultGetLevelChangeInfo;
import com.sankuai.erp.component.vip.bean.result.VIPBillBean;
import com.sankuai.erp.component.vip.bean.result.VipDetailAsetBean;
import com.sankuai.erp.component.vip.bean.result.VipPrePayBean;
import com.sankuai.erp.component.vip.bean.result.VipRechargeRuleBean;
import com.sankuai.erp.component.vip.model.vipinfo.VipInfoModelImpl;
import com.sankuai.erp.module.vip2.VipCloudTestSupport;
import com.sankuai.erp.module.vip2.client.recharge.viewinterface.RechargeView;
import com.sankuai.erp.sdk.http2.ApiCallback;
import com.sankuai.erp.standin.cloud.CloudStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Recharging stored value as the recharge dialog does: pay types and rules, the member, a prepay
 * bill, then the recharge under that bill (cash; online types go through the online-pay dialog first).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RechargeTest extends VipCloudTestSupport {

    /** A recharge by a rule adds the deposit and the gift to the balance and returns the bill. */
    @Test
    public void rechargeByRuleAddsDepositAndGift() throws Exception {
        // Starting balance 1000, which the expected balance below builds on.
        JsonObject member = member("13800000071", 1000);
        Recharge view = new Recharge();
        RechargePresenter presenter = new RechargePresenter(view);

        // The view holds only one answer, so every load is read with next() before the next load
        // starts.
        presenter.loadPayTypes();
        assertFalse(((ArrayList<?>) view.next()).isEmpty());
        // The first sub-rule returned for argument 1 supplies the rule id, the deposit paid and
        // the gift expected.
        presenter.loadRechargeRules(1);
        VipRechargeRuleBean.RechargeRule rule = ((VipRechargeRuleBean) view.next()).subRules.get(0);
        presenter.loadMemberInfo("13800000071", id(member));
        assertEquals("13800000071", ((MemberDataBean) view.next()).mobile);
        // The prepay answer provides the billId and token that recharge() copies into the
        // parameter; the recharge is submitted under that bill.
        presenter.loadPrePay("13800000071", id(member));
        VipPrePayBean prePay = (VipPrePayBean) view.next();

        presenter.submitRecharge(recharge(member, rule, prePay));
        VIPBillBean bill = (VIPBillBean) view.next();
        // The bill handed back is the one opened by the prepay.
        assertEquals(prePay.billId, bill.id);
        // Example: with a deposit of 10000 and a gift of 2000 the member ends at 1000 + 10000 +
        // 2000 = 13000.
        long balance = 1000 + rule.deposit + rule.grant;
        assertEquals(balance, store.find(CloudStore.MEMBERS, "id", id(member)).get("balance").getAsLong());

        // the member's detail shows 累计储值 as the stored total less the gift: the deposit paid in
        ParameterVipDetail detail = new ParameterVipDetail();
        detail.customerId = id(member);
        detail.memberNo = member.get("number").getAsString();
        // The callback stores either the error message or the bean, so an error arrives as a
        // String and the cast below fails the test.
        AtomicReference<Object> aset = new AtomicReference<>();
        new VipInfoModelImpl().getVipDetailAset(detail, new ApiCallback<VipDetailAsetBean>() {
            @Override protected void onError(ApiException e) { aset.set(e.getErrorMsg()); }
            @Override protected void onSuccess(VipDetailAsetBean bean) { aset.set(bean); }
        });
        VipDetailAsetBean shown = (VipDetailAsetBean) await(aset);
        // With the example figures, a stored total of 12000 less a gift total of 2000 gives the
        // 10000 deposit.
        assertEquals(rule.deposit, shown.mStoreTotal - shown.mGrantStoreTotal);
    }

    /** A prepay bill is used once: a second recharge under it is refused and shown as the pay result. */
    @Test
    public void prepayBillIsUsedOnce() throws Exception {
        // Starts at 0, so after one accepted recharge the balance is exactly one deposit plus one
        // gift.
        JsonObject member = member("13800000072", 0);
        Recharge view = new Recharge();
        RechargePresenter presenter = new RechargePresenter(view);
        presenter.loadRechargeRules(1);
        VipRechargeRuleBean.RechargeRule rule = ((VipRechargeRuleBean) view.next()).subRules.get(0);
        presenter.loadPrePay("13800000072", id(member));
        VipPrePayBean prePay = (VipPrePayBean) view.next();
        presenter.submitRecharge(recharge(member, rule, prePay));
        assertTrue(view.next() instanceof VIPBillBean);
        // The same parameter is sent again, with the same billId and token as the recharge already
        // accepted.
        presenter.submitRecharge(recharge(member, rule, prePay));
        // The refusal comes back through one of the String callbacks rather than showBill.
        assertTrue(view.next() instanceof String);
        // Only the first recharge counts: the second one added nothing to the balance.
        assertEquals(rule.deposit + rule.grant, store.find(CloudStore.MEMBERS, "id", id(member)).get("balance").getAsLong());
    }

    /** Recharging past the next level's threshold names the level the member reaches. */
    @Test
    public void levelChangeIsShownForALargeRecharge() throws Exception {
        JsonObject member = member("13800000073", 0);
        Recharge view = new Recharge();
        // Asks with 100000 as the amount; the answer names the level the member would reach.
        new RechargePresenter(view).loadLevelChangeInfo(id(member), "13800000073", 100000);
        ResultGetLevelChangeInfo change = (ResultGetLevelChangeInfo) view.next();
        assertEquals("金卡会员", change.levelInfo.levelName);
    }

    /**
     * payMoney is the rule's deposit, so the member pays the deposit and the gift comes from the
     * rule; billId and token tie the recharge to the prepay bill.
     */
    private static ParameterVipRechage recharge(JsonObject member, VipRechargeRuleBean.RechargeRule rule, VipPrePayBean prePay) {
        ParameterVipRechage param = new ParameterVipRechage();
        param.memberNo = member.get("number").getAsString();
        param.customerId = id(member);
        param.assetSubRuleId = rule.id;
        param.payMoney = rule.deposit;
        param.payType = 1;
        param.billId = prePay.billId;
        param.token = prePay.token;
        return param;
    }

    /**
     * Every callback except none writes into result: showPayResult keeps only the orderId, and the
     * error and message callbacks keep only their text.
     */
    private static class Recharge implements RechargeView {
        final AtomicReference<Object> result = new AtomicReference<>();

        /**
         * Takes whatever await returns and clears the slot, so the next call waits for a new
         * answer; no answer at all fails with "no answer".
         */
        Object next() throws InterruptedException {
            Object value = await(result);
            result.set(null);
            if (value == null) {
                throw new AssertionError("no answer");
            }
            return value;
        }

        /**
         * The error code is dropped, so the tests can tell an error only by its being a String.
         */
        @Override public void showError(int code, String msg) { result.set(msg); }
        @Override public void showMemberData(MemberDataBean memberData) { result.set(memberData); }
        @Override public void showLevelChange(ResultGetLevelChangeInfo data) { result.set(data); }
        @Override public void showBill(VIPBillBean data) { result.set(data); }
        @Override public void showPrePay(VipPrePayBean data) { result.set(data); }
        @Override public void showRechargeRule(VipRechargeRuleBean data) { result.set(data); }
        @Override public void showPayResult(String orderId, int payType) { result.set(orderId); }
        @Override public void showPayTypes(ArrayList<PayTypeBean> payTypeBeen) { result.set(payTypeBeen); }
        @Override public void showMessage(String msg) { result.set(msg); }
        @Override public void showMessageWithCode(String msg, int code) { result.set(msg); }
        @Override public void showWarning(String warning) { result.set(warning); }
        @Override public void showWarningWithCode(String warning, int code) { result.set(warning); }
    }
}
