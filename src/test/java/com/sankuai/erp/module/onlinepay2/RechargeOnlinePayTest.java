/*
 * Exercises OnLinePayPresenter.recharge directly, with no dialog, against a CloudStore served by
 * Jetty. setUp configures the app context and offline build info, runs the Vip2BaseConfigCCP
 * route, and then points CLOUD_API at the server's real port. startRecharge starts a 5000 payment
 * of the WEIXIN type for a bill id and polls the PAYS table until a row with that orderno appears,
 * returning its tradeno. Each test then sets that payment's status through the store and pumps the
 * main looper until the presenter's callback records a result.
 */
package com.sankuai.erp.module.onlinepay2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.erp.sankuai.envmanager.EnvManager;
import com.google.gson.JsonObject;
import com.sankuai.erp.componentcenter.api.ComponentCenter;
import com.sankuai.erp.componentcenter.api.bean.CcpData;
import com.sankuai.erp.sdk.config.AppContext;
import com.sankuai.erp.sdk.config.BuildInfoManager;
import com.sankuai.erp.sdk.config.bean.BuildInfoBean;
import com.sankuai.erp.standin.cloud.CloudStandIn;
import com.sankuai.erp.standin.cloud.CloudStore;

import org.eclipse.jetty.server.Server;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

/**
 * A member's stored-value recharge paid online (the recharge dialog's WeChat/Alipay/scanner types):
 * the online-pay flow on the member client that Vip2BaseConfigCCP sets up, against the cloud
 * stand-in. Payment is billing: it stays unpaid until the test's own call sets it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RechargeOnlinePayTest {
    private Server server;
    private CloudStore store;
    /**
     * Holds the Integer pay type on success or the error message on failure; it stays null until
     * either callback runs.
     */
    private final AtomicReference<Object> result = new AtomicReference<>();

    @Before
    public void setUp() throws Exception {
        store = CloudStore.seeded();
        server = CloudStandIn.start(0, store);
        Application app = RuntimeEnvironment.getApplication();
        AppContext.setContext(app);
        BuildInfoBean info = new BuildInfoBean();
        info.setOffline(true);
        BuildInfoManager.getInstance().setBuildInfo(info);
        // This route is run before any presenter is used, to set up the member client.
        ComponentCenter.call(app, CcpData.builder()
                .setComponentGroup("com.sankuai.erp.component.vip2")
                .setPath("Vip2BaseConfigCCP")
                .build());
        // The port comes from the running server because it was started on port 0.
        EnvManager.getInstance().put("CLOUD_API", "http://127.0.0.1:" + CloudStandIn.port(server));
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /** The recharge waits while the payment is unpaid and goes on once it is paid. */
    @Test
    public void rechargeWaitsUntilPaid() throws Exception {
        String tradeNo = startRecharge("bill-1");
        // About three seconds of looper pumping while the payment is unpaid; the callback must not
        // fire during that time.
        settle(3000);
        assertNull("an unpaid recharge must not go on", result.get());
        store.setPayStatus(tradeNo, PayStatusEnum.PAID.getPayStatus());
        settleUntilResult();
        assertTrue("paid: " + result.get(), result.get() instanceof Integer);
    }

    /** A payment that the customer cancels ends the recharge as failed, naming the state. */
    @Test
    public void cancelledPaymentFailsTheRecharge() throws Exception {
        String tradeNo = startRecharge("bill-2");
        store.setPayStatus(tradeNo, PayStatusEnum.CANCELED.getPayStatus());
        settleUntilResult();
        // The expected failure message is a fixed prefix followed by the CANCELED state's
        // description.
        assertEquals("支付中，请求支付状态 ：" + PayStatusEnum.CANCELED.getPayDescribe(), result.get());
    }

    /** Starts paying as the recharge dialog's openOnlinePay does; answers the stand-in's trade number. */
    private String startRecharge(String billId) throws Exception {
        OnLinePayBean bean = new OnLinePayBean();
        bean.setPayed(5000);
        bean.setOrderId(billId);
        bean.setPayTypeId(OnLinePayTyeIdEnum.WEIXIN.getType());
        // onFinish is left empty because these tests only look at success or failure.
        new OnLinePayPresenter().recharge("130012345678", bean, new PayCallback() {
            @Override
            public void onSuccess(int payType) {
                result.set(payType);
            }

            @Override
            public void onFailure(String errorMsg) {
                result.set(errorMsg);
            }

            @Override
            public void onFinish() {
            }
        });
        // The payment row is written by the server once the request arrives, so the test polls up
        // to 500 rounds of about 10 ms each.
        for (int i = 0; i < 500; i++) {
            JsonObject pay = store.find(CloudStore.PAYS, "orderno", billId);
            if (pay != null) {
                return pay.get("tradeno").getAsString();
            }
            settle(10);
        }
        throw new AssertionError("no payment sent: " + result.get());
    }

    private void settleUntilResult() throws InterruptedException {
        // Stops at the first result or after 1000 rounds of about 10 ms each.
        for (int i = 0; i < 1000 && result.get() == null; i++) {
            settle(10);
        }
    }

    /**
     * Sleeps in 10 ms steps and idles the main looper until the wall-clock time has passed. The
     * final idle runs any work posted during the last sleep, even when millis is 0.
     */
    private static void settle(long millis) throws InterruptedException {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
