package com.sankuai.erp.module.vip.client.recharge.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.google.gson.JsonObject;
import com.sankuai.erp.component.vip.bean.parameter.ParameterVipRechage;
import com.sankuai.erp.component.vip.bean.result.VipPrePayBean;
import com.sankuai.erp.component.vip.bean.result.VipRechargeRuleBean;
import com.sankuai.erp.module.vip.client.addvip.presenter.VipMemberPresenter;
import com.sankuai.erp.module.vip.client.addvip.viewinterface.VipMemberView;
import com.sankuai.erp.module.vip.client.recharge.viewinterface.BillCallback;
import com.sankuai.erp.module.vip.client.recharge.viewinterface.MemberRechargeCallback;
import com.sankuai.erp.module.vip.client.recharge.viewinterface.RechargeRuleCallback;
import com.sankuai.erp.module.vip.http.addvip.bean.parameter.ParameterVipNew;
import com.sankuai.erp.module.vip.http.consume.bean.result.VIPBillBean;
import com.sankuai.erp.module.vip.http.recharge.bean.result.VipCardInfo;
import com.sankuai.erp.module.vip2.VipCloudTestSupport;
import com.sankuai.erp.standin.cloud.CloudStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The v1 member dialogs' steps (as RechargeInputDialog, RechargePayDialog and AddVipRechargeDialog
 * call their presenters) on the v1 member client that the start's base-config route sets up.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MemberRechargeV1Test extends VipCloudTestSupport {
    /**
     * The one slot every proxy view writes to. A later callback overwrites a value nobody has read
     * yet, so the tests call next() after each presenter step.
     */
    private final AtomicReference<Object> shown = new AtomicReference<>();
    /** The views the presenters hold weakly. */
    private final List<Object> views = new ArrayList<>();

    /** The pay dialog: the shop's rule is offered, an unknown card is refused with the cloud's reason, the prepay bill is paid once with the rule's gift added. */
    @Test
    public void rechargeByRuleAddsDepositAndGift() throws Exception {
        // The member starts at a zero balance, so the balance read after the recharge is exactly
        // the deposit plus the rule's gift.
        JsonObject member = member("13800000411", 0);
        RechargeRuleCallback rules = view(RechargeRuleCallback.class);
        new RechargeRulePresenter(rules).loadRechargeRules();
        VipRechargeRuleBean rule = (VipRechargeRuleBean) next();
        assertEquals(1, rule.subRules.size());

        MemberRechargeCallback pay = view(MemberRechargeCallback.class);
        MemberRechargePresenter presenter = new MemberRechargePresenter(pay);
        presenter.requestPrePay("13800000499");
        // A phone with no member gets the failure callback, and its argument is the cloud's reason
        // string.
        assertEquals("会员不存在", next());
        presenter.requestPrePay("13800000411");
        VipPrePayBean prePay = (VipPrePayBean) next();
        ParameterVipRechage param = new ParameterVipRechage();
        param.memberNo = "13800000411";
        param.billId = prePay.billId;
        param.token = prePay.token;
        param.payMoney = 10000;
        param.payType = 1;
        param.assetSubRuleId = rule.subRules.get(0).id;
        presenter.recharge(param);
        assertEquals(true, next() instanceof VIPBillBean);
        // Worked number: the balance starts at 0 and 10000 is paid under the shop's only sub-rule,
        // giving 12000. The gift on top of the deposit is therefore 2000.
        assertEquals(12000, store.find(CloudStore.MEMBERS, "id", id(member)).get("balance").getAsLong());
        // the same bill is not paid twice
        presenter.recharge(param);
        // Paying again with the same bill id and token fails: the callback argument is a message
        // string rather than a bill, and the balance stays at 12000.
        assertEquals(true, next() instanceof String);
        assertEquals(12000, store.find(CloudStore.MEMBERS, "id", id(member)).get("balance").getAsLong());
    }

    /** The input dialog: a phone lists its member's cards, an unknown one none. */
    @Test
    public void phoneListsItsCards() throws Exception {
        member("13800000412", 3000);
        VipMemberPresenter presenter = new VipMemberPresenter(view(VipMemberView.class));
        presenter.loadMemberCards("13800000412");
        List<?> cards = (List<?>) next();
        assertEquals(1, cards.size());
        // This is the 3000 balance given to the member at creation, read back through the card
        // list.
        assertEquals(3000, ((VipCardInfo) cards.get(0)).balance);
        presenter.loadMemberCards("13800000499");
        // An unknown phone still gets a non-null empty list, so next() returns it instead of
        // failing with "no answer".
        assertEquals(0, ((List<?>) next()).size());
    }

    /** The add-member dialog: the opening bill id it asks first is the new member's bill. */
    @Test
    public void newMemberKeepsItsBillId() throws Exception {
        NewVipPresenter presenter = new NewVipPresenter(view(BillCallback.class));
        presenter.loadPreVip();
        // loadPreVip answers with the bill id as a bare string, taken from the first callback
        // argument.
        String billId = (String) next();
        assertNotNull(billId);
        ParameterVipNew vip = new ParameterVipNew();
        vip.mobile = "13800000413";
        vip.billId = billId;
        presenter.createVip(vip);
        assertEquals(billId, ((VIPBillBean) next()).id);
        assertNotNull(store.find(CloudStore.MEMBERS, "mobile", "13800000413"));
    }

    /**
     * Fails with "no answer" if await's roughly five-second wait ends with the slot still empty.
     * It clears the slot so the next call waits for a fresh callback.
     */
    private Object next() throws InterruptedException {
        Object value = await(shown);
        shown.set(null);
        assertNotNull("no answer", value);
        return value;
    }

    private <T> T view(Class<T> type) {
        T view = type.cast(Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            // A callback with no arguments, or with a null first argument, records its method name
            // instead. That way every call, even one without a payload, still fills the slot.
            shown.set(args == null || args[0] == null ? method.getName() : args[0]);
            return null;
        }));
        // Keeps each proxy reachable for the whole test, so garbage collection cannot drop a view
        // the presenter only refers to weakly.
        views.add(view);
        return view;
    }
}
