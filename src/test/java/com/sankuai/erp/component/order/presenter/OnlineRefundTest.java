package com.sankuai.erp.component.order.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.erp.sankuai.envmanager.EnvManager;
import com.sankuai.erp.cashier.SignedApplication;
import com.sankuai.erp.component.AppLocalServerSupport;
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
 * Charging back an order paid online, from the order detail (OrderDetailPresenter on the local
 * server; the pay SDK on the cloud stand-in behind it): the order is charged back, its online
 * payment refunded through the pay SDK, and the refund written back to the order's payment.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SignedApplication.class, instrumentedPackages = "com.sankuai.erp.component.order.refundsandbox")
public class OnlineRefundTest extends AppLocalServerSupport {

    /** Runs before the app starts, so the app's local-server port setting is this test's server port. */
    @BeforeClass
    public static void portSetting() {
    }

    @Test
    public void onlinePayIsRefundedWithTheOrder() throws Exception {
        // what the develop build's start does: build info offline (the env switch on), then the self-check's
        // pay SDK started; its host setting points at this machine
        BuildInfoManager.getInstance().getBuildInfo().setOffline(true);
        OnlinePaySdkManager.getInstance().init(RuntimeEnvironment.getApplication());
        // the pay centre is the cloud (a stand-in of its own on the same store, as CheckoutOnlinePayTest has it)
        Server cloud = CloudStandIn.start(0, store);
        EnvManager.getInstance().put("CLOUD_API", "http://127.0.0.1:" + CloudStandIn.port(cloud));
        try {
            store.add(CloudStore.PAYS, CloudStore.row("tradeno", "T-or1", "payStatus", OnlinePayStatusEnum.PAID.getPayStatus(),
                    "totalFee", 2000));
            post("/api/v1/pos/order/snackCheckout", "{\"orderId\":\"or1\",\"amount\":2000,\"orderDishes\":[{\"dishId\":1,"
                    + "\"name\":\"noodles\",\"price\":2000,\"count\":1}],\"orderPays\":[{\"payTypeId\":7,\"payTypeName\":\"微信扫码\","
                    + "\"payed\":2000,\"online\":true,\"tradeNo\":\"T-or1\"}]}");
            long paid = number("SELECT status FROM order_pay WHERE trade_no = ?", "T-or1");

            OrderDetailTest.DetailScreen screen = new OrderDetailTest.DetailScreen();
            OrderDetailPresenter presenter = new OrderDetailPresenter(screen);
            presenter.confirmRefund("or1", false);
            idleUntil(() -> screen.detail != null);
            assertTrue(screen.detail.hasOnlinePay());
            presenter.onManualConfirm("or1", "客人取消");
            idleUntil(() -> screen.refund != null || screen.refundFailed);
            assertFalse(screen.refundFailed);
            assertTrue(screen.refund.isAllSuccess());
            assertEquals(OnlinePayStatusEnum.CANCELED.getPayStatus(),
                    store.find(CloudStore.PAYS, "tradeno", "T-or1").get("payStatus").getAsInt());
            idleUntil(() -> number("SELECT status FROM order_pay WHERE trade_no = ?", "T-or1") != paid);
            assertEquals("[退单成功]", screen.messages.toString());
        } finally {
            cloud.stop();
        }
    }
}
