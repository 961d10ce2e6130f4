package com.sankuai.erp.framework.business.processor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.erp.sankuai.envmanager.EnvManager;
import com.google.gson.Gson;
import com.sankuai.erp.android.tools.TimeTools;
import com.sankuai.erp.cashier.SignedApplication;
import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.component.AppLocalServerSupport;
import com.sankuai.erp.component.configcenter.to.EnvDataTO;
import com.sankuai.erp.component.configdownload.util.ConfigPreferences;
import com.sankuai.erp.framework.Framework;
import com.sankuai.erp.framework.business.DataCenter;
import com.sankuai.erp.framework.business.UseCaseRegistry;
import com.sankuai.erp.framework.business.bean.Pay;
import com.sankuai.erp.framework.business.bean.RequestRefundResultBean;
import com.sankuai.erp.framework.business.export.usercase.PayService2;
import com.sankuai.erp.framework.business.helper.PayHelper;
import com.sankuai.erp.framework.enums.BusinessTypeEnum;
import com.sankuai.erp.framework.enums.PayStatusEnum;
import com.sankuai.erp.framework.enums.PayTypeEnum;
import com.sankuai.erp.sdk.config.BuildInfoManager;
import com.sankuai.erp.standin.cloud.CloudStandIn;
import com.sankuai.erp.standin.cloud.CloudStore;
import com.sankuai.paycenter.scancode.contants.OnlinePayStatusEnum;
import com.sankuai.paycenter.scancode.presenter.OnlinePaySdkManager;

import org.eclipse.jetty.server.Server;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Refunding an online pay on the checkout page (PayImpl.requestRefund, as the page's refund
 * request starts it; RefundPresenter): the refund's start is written to the order's pay on the
 * local server, the pay SDK refunds it on the cloud, and the result is written back, each answering
 * the order's new version. In a sandbox of its own: the pay SDK stays on this test's cloud stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SignedApplication.class, instrumentedPackages = "com.sankuai.erp.framework.business.processor.refundsandbox")
public class CheckoutRefundTest extends AppLocalServerSupport {
    /** Cash and WeChat are valid pay types. */
    private static final String CONFIG = "{\"modifyTime\":1,\"payConfig\":{\"version\":1,\"payConfigs\":["
            + "{\"payTypeId\":1,\"name\":\"现金\",\"valid\":true},{\"payTypeId\":7,\"name\":\"微信\",\"valid\":true}]}}";
    private static final int WEIXIN = PayTypeEnum.WEIXIN.getTypeId();

    private volatile RequestRefundResultBean result;
    private volatile ApiException error;

    /** Runs before the app starts, so the app's local-server port setting is this test's server port. */
    @BeforeClass
    public static void portSetting() {
    }

    @Test
    public void paidWeChatIsRefunded() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TimeTools.initTime(app);
        Framework.getInstance().createBuilder().withConfig(new Gson().fromJson(CONFIG, EnvDataTO.class),
                ConfigPreferences.getPosConfig(app));
        DataCenter.getInstance().resetOrder(BusinessTypeEnum.SNACK);
        // what the develop build's start does: build info offline (the env switch on), then the self-check's
        // pay SDK started; the pay centre is the cloud (a stand-in of its own on the same store)
        BuildInfoManager.getInstance().getBuildInfo().setOffline(true);
        OnlinePaySdkManager.getInstance().init(app);
        Server cloud = CloudStandIn.start(0, store);
        EnvManager.getInstance().put("CLOUD_API", "http://127.0.0.1:" + CloudStandIn.port(cloud));
        try {
            store.add(CloudStore.PAYS, CloudStore.row("tradeno", "T-cr1", "payStatus", OnlinePayStatusEnum.PAID.getPayStatus(),
                    "totalFee", 600));
            PayService2 payCase = UseCaseRegistry.getUseCase(PayService2.class);
            Pay pay = PayHelper.createPayWithStatus(WEIXIN, 600, "T-cr1", PayStatusEnum.PAYED);
            payCase.insertOrReplacePay(pay);
            payCase.savePay(pay); // the paid WeChat pay, saved on the local server
            String orderId = DataCenter.getInstance().getOrder().getOrderId();
            assertEquals(600, number("SELECT received FROM orders WHERE order_id = ?", orderId));

            payCase.requestRefund("T-cr1", "客人取消", new PayService2.RefundCallback() {
                @Override public void onRefundProgress(String message, int progress) { }
                @Override public void onRefundResult(RequestRefundResultBean bean) { result = bean; }
                @Override public void onApiError(ApiException e) { error = e; }
            }, 0);
            idleUntil(() -> result != null || error != null);
            assertNull(error);
            assertEquals(RefundPresenter.REFUND_SUCCESS, result.mRefundPayBean.getRefundStatus());
            assertEquals(OnlinePayStatusEnum.CANCELED.getPayStatus(),
                    store.find(CloudStore.PAYS, "tradeno", "T-cr1").get("payStatus").getAsInt());
            assertEquals(0, number("SELECT received FROM orders WHERE order_id = ?", orderId));
            assertEquals(number("SELECT order_version FROM orders WHERE order_id = ?", orderId),
                    DataCenter.getInstance().getOrder().getOrderVersion());
        } finally {
            cloud.stop();
        }
    }
}
