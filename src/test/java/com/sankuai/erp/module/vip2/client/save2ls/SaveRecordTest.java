package com.sankuai.erp.module.vip2.client.save2ls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.sankuai.erp.common.http.HostManager;
import com.sankuai.erp.component.vip.bean.parameter.ParameterVipRechage;
import com.sankuai.erp.component.vip.bean.result.MemberDataBean;
import com.sankuai.erp.component.vip.bean.result.PayTypeBean;
import com.sankuai.erp.component.vip.bean.result.ResultGetLevelChangeInfo;
import com.sankuai.erp.component.vip.bean.result.VIPBillBean;
import com.sankuai.erp.component.vip.bean.result.VipPrePayBean;
import com.sankuai.erp.component.vip.bean.result.VipRechargeRuleBean;
import com.sankuai.erp.component.posruntime.PosBuildConfig;
import com.sankuai.erp.component.vip.util.VipManager;
import com.sankuai.erp.framework.Framework;
import com.sankuai.erp.module.vip2.VipCloudTestSupport;
import com.sankuai.erp.module.vip2.client.recharge.presenter.RechargePresenter;
import com.sankuai.erp.module.vip2.client.recharge.viewinterface.RechargeView;
import com.sankuai.erp.sdk.netframework.ApiManager;
import com.sankuai.erp.standin.cloud.CloudStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A finished recharge is saved to the local server for the shift (the save-record notice that
 * the recharge opens), then its receipt goes to the VIP print service. The stand-in answers on the
 * master POS address as well, for the paths the local server leaves to it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SaveRecordTest extends VipCloudTestSupport {

    @Override
    protected int cloudPort() {
        return HostManager.LOCAL_POS_PORT;
    }

    @After
    public void dropActivity() {
        VipManager.setActivityProvider(null);
    }

    /** The recharge bill reaches the local server under its bill id, and a member receipt is printed. */
    @Test
    public void rechargeIsSavedAndPrinted() throws Exception {
        FragmentActivity activity = page();
        // as the start's self-check does: the member part shows its dialogs over the current screen
        VipManager.setActivityProvider(() -> activity);
        // as the start and the binding do: the framework, then the master POS address for the local-server client
        Framework.getInstance().createBuilder();
        PosBuildConfig.INSTANCE.CAT_APPID = "0";
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("is_master_pos", true).commit();
        ApiManager.getInstance().setLocalPosUrl("127.0.0.1");
        int printed = store.list(CloudStore.PRINT_JOBS, null, null).size();

        JsonObject member = member("13800000161", 0);
        Recharge view = new Recharge();
        RechargePresenter presenter = new RechargePresenter(view);
        presenter.loadRechargeRules(1);
        VipRechargeRuleBean.RechargeRule rule = ((VipRechargeRuleBean) await(view.result)).subRules.get(0);
        view.result.set(null);
        presenter.loadPrePay("13800000161", id(member));
        VipPrePayBean prePay = (VipPrePayBean) await(view.result);
        view.result.set(null);
        ParameterVipRechage param = new ParameterVipRechage();
        param.memberNo = "13800000161";
        param.customerId = id(member);
        param.assetSubRuleId = rule.id;
        param.payMoney = rule.deposit;
        param.payType = 1;
        param.billId = prePay.billId;
        param.token = prePay.token;
        presenter.submitRecharge(param);
        VIPBillBean bill = (VIPBillBean) await(view.result);

        JsonObject saved = null;
        for (int i = 0; i < 50 && saved == null; i++) {
            settle(100);
            saved = store.find(CloudStore.POS_CRM_BILLS, "billId", bill.id);
        }
        assertNotNull("saved to the local server", saved);
        assertEquals(1, saved.get("billType").getAsInt());
        for (int i = 0; i < 50 && store.list(CloudStore.PRINT_JOBS, null, null).size() == printed; i++) {
            settle(100);
        }
        assertEquals(printed + 1, store.list(CloudStore.PRINT_JOBS, null, null).size());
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
