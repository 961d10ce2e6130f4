/*
 * Drives the pay centre's coupon and discount routes end to end under Robolectric. Setup seeds a
 * CloudStore with one coupon row and one bill row and serves it over Jetty. It configures the app
 * context and offline build info, runs the paycenter_init route, and then points CLOUD_API at the
 * server's real port. Each test opens a bare Activity, calls a route with PayBeanArgs, and walks
 * the dialogs in order by typing into their views and clicking them. awaitDialog pumps the main
 * looper until the next expected dialog is the latest one shown. The assertions then read the
 * store to confirm the server-side effect.
 */
package com.sankuai.erp.module.onlineorder.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;

import com.erp.sankuai.envmanager.EnvManager;
import com.sankuai.erp.componentcenter.api.ComponentCenter;
import com.sankuai.erp.componentcenter.api.ResultCallback;
import com.sankuai.erp.componentcenter.api.bean.CcpData;
import com.sankuai.erp.cashier.R;
import com.sankuai.erp.module.onlineorder.client.bean.message.OnlineGroupPayBean;
import com.sankuai.erp.module.onlineorder.client.dialog.ConsumeCouponDialog;
import com.sankuai.erp.module.onlineorder.client.dialog.ConsumedCouponDialog;
import com.sankuai.erp.module.onlineorder.client.dialog.ConsumeMaitonDialog;
import com.sankuai.erp.module.onlineorder.client.dialog.VerifyCouponDialog;
import com.sankuai.erp.module.onlineorder.client.dialog.VerifyMaitonDialog;
import com.sankuai.erp.module.onlineorder.component.config.bean.onlinepay.PayBeanArgs;
import com.sankuai.erp.platform.component.log.Logger2;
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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The checkout's coupon and discount routes (CouponVerifyComponent, DiscountVerifyComponent): the
 * verify dialogs they open, on the client that the pay centre's init route sets up, against the
 * cloud stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CheckoutCouponRouteTest {
    /**
     * The coupon test types this value, and it is also seeded as the coupon row's couponCode, so
     * the code lookup finds that row.
     */
    private static final String CODE = "123456789012";
    /**
     * Every controller built by open() goes in this list, so tearDown can pause, stop and destroy
     * each activity after the test.
     */
    private final List<ActivityController<Activity>> pages = new ArrayList<>();
    private Server server;
    private CloudStore store;

    @Before
    public void setUp() throws Exception {
        store = CloudStore.seeded();
        // couponUseTime starts at 0, and the coupon test expects it to be positive once the coupon
        // has been consumed.
        store.add(CloudStore.COUPONS, CloudStore.row("couponCode", CODE, "dealTitle", "双人套餐", "dealValue", 10000,
                "couponBuyPrice", 8000, "count", 1, "couponUseTime", 0L));
        // The discount test types serialNumber S001 to find this row and expects dpOrderCode DP001
        // back in the result. status 20 is expected to become 10 after confirming, and canConfirm
        // is true so confirming is allowed.
        store.add(CloudStore.MAITONS, CloudStore.row("id", 1L, "dpOrderCode", "DP001", "serialNumber", "S001",
                "status", 20, "userPayAmount", 9000, "originalAmount", 10000, "canConfirm", true, "canRefund", false,
                "payTime", System.currentTimeMillis()));
        // Port 0 lets Jetty bind any free port, which is read back with CloudStandIn.port(server)
        // when CLOUD_API is set.
        server = CloudStandIn.start(0, store);
        Application app = RuntimeEnvironment.getApplication();
        AppContext.setContext(app);
        // Component log lines are printed to stdout so they appear in the test output.
        Logger2.addPrinter((level, tag, message, t) -> System.out.println(tag + " " + message + " " + t));
        BuildInfoBean info = new BuildInfoBean();
        info.setOffline(true);
        BuildInfoManager.getInstance().setBuildInfo(info);
        // What the main shell calls once: the pay centre's init route builds the online-pay clients.
        ComponentCenter.call(app, CcpData.builder().setComponentGroup("online_paycenter").setPath("paycenter_init")
                .setBody("").build());
        // The base URL uses the port the server actually bound, because it was started on port 0.
        EnvManager.getInstance().put("CLOUD_API", "http://127.0.0.1:" + CloudStandIn.port(server));
    }

    @After
    public void tearDown() throws Exception {
        // Dialogs still showing are dismissed before their activities are destroyed.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            shown.dismiss();
        }
        for (ActivityController<Activity> page : pages) {
            page.pause().stop().destroy();
        }
        // Stopping the server releases its port after each test.
        server.stop();
    }

    /**
     * setup() takes the Activity through its lifecycle to resumed. The returned activity is the
     * context the route shows its dialogs in.
     */
    private Activity open() {
        ActivityController<Activity> page = Robolectric.buildActivity(Activity.class).setup();
        pages.add(page);
        return page.get();
    }

    /** At checkout the coupon route opens the verify dialog; a code typed there is checked, then consumed. */
    @Test
    public void checkoutCouponRoute() throws Exception {
        Activity activity = open();
        PayBeanArgs args = new PayBeanArgs();
        args.setLocalOrderId("local-1");
        args.setActualPayed(10000);
        // This call passes no callback; the test follows the dialogs the route opens instead.
        ComponentCenter.call(activity, CcpData.builder().setComponentGroup("online_paycenter").setPath("coupon")
                .setBody(args).build());
        Dialog verify = awaitDialog(VerifyCouponDialog.class);
        ((EditText) verify.findViewById(R.id.edit_text)).setText(CODE);
        // Confirming sends the typed code to the server, and the consume dialog appears only if
        // the code matched the seeded coupon.
        verify.findViewById(R.id.confirm_btn).performClick();
        Dialog consume = awaitDialog(ConsumeCouponDialog.class);
        consume.findViewById(R.id.confirm_btn).performClick();
        awaitDialog(ConsumedCouponDialog.class);
        // The coupon was consumed on the server side if its use time moved from 0 to a positive
        // value.
        assertTrue(store.find(CloudStore.COUPONS, "couponCode", CODE).get("couponUseTime").getAsLong() > 0);
    }

    /** At checkout the discount route finds the customer's bill by its serial number; confirming it pays the order, up to what it owes. */
    @Test
    public void checkoutDiscountRoute() throws Exception {
        Activity activity = open();
        PayBeanArgs args = new PayBeanArgs();
        args.setLocalOrderId("local-2");
        args.setPayTypeId(30);
        // The order still owes 8000 while the seeded bill's userPayAmount is 9000, so the payment
        // is expected to be capped at 8000.
        args.setActualPayed(8000);
        // On success this holds the result object; on failure it holds the type string, and then
        // the cast below throws and the test fails.
        AtomicReference<Object> paid = new AtomicReference<>();
        ComponentCenter.call(activity, CcpData.builder().setComponentGroup("online_paycenter").setPath("discount")
                .setBody(args).build(), new ResultCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        paid.set(object);
                    }

                    @Override
                    public void onFailure(int code, String type) {
                        paid.set(type);
                    }
                });
        Dialog verify = awaitDialog(VerifyMaitonDialog.class);
        ((EditText) verify.findViewById(R.id.edit_text)).setText("S001");
        verify.findViewById(R.id.confirm_btn).performClick();
        Dialog consume = awaitDialog(ConsumeMaitonDialog.class);
        consume.findViewById(R.id.confirm_btn).performClick();
        // The test polls up to 500 times with 10 ms sleeps (about 5 s), idling the main looper
        // each time so callbacks posted to it run.
        for (int i = 0; i < 500 && paid.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        OnlineGroupPayBean bean = (OnlineGroupPayBean) paid.get();
        // Worked case: the bill's 9000 exceeds the 8000 still owed, so the pay money is 8000.
        assertEquals("no more than the order still owes", 8000, bean.getPayMoney());
        assertEquals("DP001", bean.getCouponList().get(0).getCode());
        // Confirming moved the bill's status from the seeded 20 to 10.
        assertEquals(10, store.find(CloudStore.MAITONS, "dpOrderCode", "DP001").get("status").getAsInt());
    }

    /**
     * Polls up to 500 times, sleeping 10 ms and idling the main looper each time. Only the latest
     * shown dialog is tested, so an earlier dialog that is still showing does not count.
     */
    private static Dialog awaitDialog(Class<? extends Dialog> type) throws InterruptedException {
        for (int i = 0; i < 500 && !type.isInstance(ShadowDialog.getLatestDialog()); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The failure message names the dialog that was latest instead, which shows how far the
        // flow got.
        assertTrue("no " + type.getSimpleName() + ": " + ShadowDialog.getLatestDialog(), type.isInstance(ShadowDialog.getLatestDialog()));
        return ShadowDialog.getLatestDialog();
    }
}
