package com.sankuai.erp.module.vip2.client.save2ls;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.support.v4.app.FragmentActivity;

import com.erp.sankuai.envmanager.EnvManager;
import com.sankuai.erp.component.AppLocalServerSupport;
import com.sankuai.erp.component.vip.bean.parameter.ParameterVipRechage;
import com.sankuai.erp.component.vip.bean.result.MemberDataBean;
import com.sankuai.erp.component.vip.bean.result.PayTypeBean;
import com.sankuai.erp.component.vip.bean.result.ResultGetLevelChangeInfo;
import com.sankuai.erp.component.vip.bean.result.VIPBillBean;
import com.sankuai.erp.component.vip.bean.result.VipPrePayBean;
import com.sankuai.erp.component.vip.bean.result.VipRechargeRuleBean;
import com.sankuai.erp.component.vip.util.VipManager;
import com.sankuai.erp.componentcenter.api.ComponentCenter;
import com.sankuai.erp.componentcenter.api.bean.CcpData;
import com.sankuai.erp.module.vip2.client.recharge.presenter.RechargePresenter;
import com.sankuai.erp.module.vip2.client.recharge.viewinterface.RechargeView;
import com.sankuai.erp.sdk.config.BuildInfoManager;
import com.sankuai.erp.standin.cloud.CloudStandIn;
import com.sankuai.erp.standin.cloud.CloudStore;

import org.eclipse.jetty.server.Server;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A finished recharge is saved to the local server for the shift (the save-record notice that
 * the recharge opens), past its config-version check, then its receipt goes to the VIP print
 * service. The member part's cloud is a stand-in of its own on the same store.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SaveRecordTest extends AppLocalServerSupport {
    private ActivityController<FragmentActivity> page;
    private Server cloud;

    @After
    public void closePage() throws Exception {
        VipManager.setActivityProvider(null);
        page.pause().stop().destroy();
        cloud.stop();
    }

    /** The recharge bill reaches the local server under its bill id, and a member receipt is printed. */
    @Test
    public void rechargeIsSavedAndPrinted() throws Exception {
        openMemberPart();
        // as the start's self-check does: the member part shows its dialogs over the current screen
        VipManager.setActivityProvider(page::get);
        int printed = store.list(CloudStore.PRINT_JOBS, null, null).size();

        VIPBillBean bill = recharge("13800000161");

        idleUntil(() -> store.find(CloudStore.POS_CRM_BILLS, "billId", bill.id) != null);
        assertEquals(1, store.find(CloudStore.POS_CRM_BILLS, "billId", bill.id).get("billType").getAsInt());
        idleUntil(() -> store.list(CloudStore.PRINT_JOBS, null, null).size() > printed);
    }

    /** A recharge that ends while there is no screen to show the notice over still prints its receipt. */
    @Test
    public void rechargeWithoutAScreenIsPrinted() throws Exception {
        openMemberPart();
        VipManager.setActivityProvider(() -> null);
        int printed = store.list(CloudStore.PRINT_JOBS, null, null).size();

        recharge("13800000162");

        idleUntil(() -> store.list(CloudStore.PRINT_JOBS, null, null).size() > printed);
    }

    /** As the develop build's start does: host settings on, then the member part (route Vip2BaseConfigCCP). */
    private void openMemberPart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BuildInfoManager.getInstance().getBuildInfo().setOffline(true);
        EnvManager.getInstance().setContext(app);
        cloud = CloudStandIn.start(0, store);
        EnvManager.getInstance().put("CLOUD_API", "http://127.0.0.1:" + CloudStandIn.port(cloud));
        ComponentCenter.call(app, CcpData.builder().setComponentGroup("com.sankuai.erp.component.vip2").setPath("Vip2BaseConfigCCP").build());
        page = Robolectric.buildActivity(FragmentActivity.class).setup();
    }

    /** A new member recharged by the first rule, as the recharge dialog does. */
    private VIPBillBean recharge(String mobile) throws Exception {
        long levelId = store.list(CloudStore.MEMBER_LEVELS, null, null).get(0).get("id").getAsLong();
        long customerId = store.add(CloudStore.MEMBERS, CloudStore.row("number", mobile, "customerName", "张三",
                "mobile", mobile, "levelId", levelId, "balance", 0, "status", 1, "type", 1)).get("id").getAsLong();
        Recharge view = new Recharge();
        RechargePresenter presenter = new RechargePresenter(view);
        presenter.loadRechargeRules(1);
        VipRechargeRuleBean.RechargeRule rule = ((VipRechargeRuleBean) await(view.result)).subRules.get(0);
        presenter.loadPrePay(mobile, customerId);
        VipPrePayBean prePay = (VipPrePayBean) await(view.result);
        ParameterVipRechage param = new ParameterVipRechage();
        param.memberNo = mobile;
        param.customerId = customerId;
        param.assetSubRuleId = rule.id;
        param.payMoney = rule.deposit;
        param.payType = 1;
        param.billId = prePay.billId;
        param.token = prePay.token;
        presenter.submitRecharge(param);
        return (VIPBillBean) await(view.result);
    }

    /** Runs the main looper until the view is told something, and takes it. */
    private static Object await(AtomicReference<Object> result) throws InterruptedException {
        idleUntil(() -> result.get() != null);
        return result.getAndSet(null);
    }

    private static class Recharge implements RechargeView {
        final AtomicReference<Object> result = new AtomicReference<>();

        @Override public void showError(int code, String msg) { result.set(msg); }
        @Override public void showMemberData(MemberDataBean memberData) { result.set(memberData); }
        @Override public void showLevelChange(ResultGetLevelChangeInfo data) { }
        @Override public void showBill(VIPBillBean data) { result.set(data); }
        @Override public void showPrePay(VipPrePayBean data) { result.set(data); }
        @Override public void showRechargeRule(VipRechargeRuleBean data) { result.set(data); }
        @Override public void showPayResult(String orderId, int payType) { result.set(orderId); }
        @Override public void showPayTypes(ArrayList<PayTypeBean> payTypeBeen) { }
        @Override public void showMessage(String msg) { result.set(msg); }
        @Override public void showMessageWithCode(String msg, int code) { result.set(msg); }
        @Override public void showWarning(String warning) { result.set(warning); }
        @Override public void showWarningWithCode(String warning, int code) { result.set(warning); }
    }
}
