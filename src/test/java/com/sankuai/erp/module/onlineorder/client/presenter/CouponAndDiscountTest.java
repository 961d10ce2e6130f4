/*
 * Exercises the coupon and discount-bill presenters and list widgets under Robolectric against a
 * local server that CloudStandIn serves from a CloudStore. setUp seeds one coupon without a use
 * time, one coupon already used, and two bills. Each presenter gets the view of a ViewRecorder,
 * whose await waits for the named view call and returns its argument; clear is called before the
 * recorder is reused for a later call. setUp must run PayCenter init before the CLOUD_API entry is
 * written. The flows depend on call order, such as consuming a coupon before revoking it with the
 * returned trade number.
 */
package com.sankuai.erp.module.onlineorder.client.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import com.erp.sankuai.envmanager.EnvManager;
import com.sankuai.erp.cashier.paycenter.PayCenter;
import com.sankuai.erp.module.onlineorder.client.bean.CouponBean;
import com.sankuai.erp.module.onlineorder.client.bean.CouponConsumeList;
import com.sankuai.erp.module.onlineorder.client.bean.MaitonBean;
import com.sankuai.erp.module.onlineorder.client.bean.OrderFilter;
import com.sankuai.erp.module.onlineorder.client.bean.request.ConsumeCouponReq;
import com.sankuai.erp.module.onlineorder.client.bean.request.MaitonConfirmReq;
import com.sankuai.erp.module.onlineorder.client.bean.request.RefundMaitonReq;
import com.sankuai.erp.module.onlineorder.client.bean.request.RevokeCouponReq;
import com.sankuai.erp.module.onlineorder.client.view.CouponConsumeView;
import com.sankuai.erp.module.onlineorder.client.view.CouponInfoView;
import com.sankuai.erp.module.onlineorder.client.view.CouponListView;
import com.sankuai.erp.module.onlineorder.client.view.MaitonInfoView;
import com.sankuai.erp.module.onlineorder.client.view.MaitonListView;
import com.sankuai.erp.module.onlineorder.client.view.MessageResponseView;
import com.sankuai.erp.module.onlineorder.client.view.RefundView;
import com.sankuai.erp.module.onlineorder.client.view.RevokeView;
import com.sankuai.erp.module.onlineorder.client.widget.OrderCouponListHeader;
import com.sankuai.erp.module.onlineorder.client.widget.OrderCouponListLayout;
import com.sankuai.erp.module.onlineorder.client.widget.OrderMaitonListLayout;
import com.sankuai.erp.module.onlineorder.R;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.sdk.config.AppContext;
import com.sankuai.erp.sdk.config.BuildInfoManager;
import com.sankuai.erp.sdk.config.bean.BuildInfoBean;
import com.sankuai.erp.standin.cloud.CloudStandIn;
import com.sankuai.erp.standin.cloud.CloudStore;
import com.sankuai.erp.waimai.platform.base.mvp.ViewRecorder;

import org.eclipse.jetty.server.Server;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * Group-purchase coupons and "maiton" (discount) bills at the till: the presenters of the verify
 * dialogs and of the history tabs, on the client that the pay centre's init route sets up, against
 * the cloud stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CouponAndDiscountTest {
    /**
     * Matches the first seeded coupon row; the other coupon has a different code, so lookups by
     * CODE only reach the first.
     */
    private static final String CODE = "123456789012";
    private Server server;
    private CloudStore store;

    @Before
    public void setUp() throws Exception {
        store = CloudStore.seeded();
        // Unlike the coupon added further down, this one has couponUseTime 0 and no tradeNo.
        store.add(CloudStore.COUPONS, CloudStore.row("couponCode", CODE, "dealTitle", "双人套餐", "dealValue", 10000,
                "couponBuyPrice", 8000, "count", 1, "couponUseTime", 0L));
        // Bill 1 has canConfirm true and canRefund false; bill 2 below has the reverse.
        store.add(CloudStore.MAITONS, CloudStore.row("id", 1L, "dpOrderCode", "DP001", "serialNumber", "S001",
                "status", 20, "userPayAmount", 9000, "originalAmount", 10000, "canConfirm", true, "canRefund", false,
                "payTime", System.currentTimeMillis()));
        // used / confirmed today too, so the history lists two rows
        store.add(CloudStore.COUPONS, CloudStore.row("couponCode", "111122223333", "dealTitle", "下午茶", "dealValue", 3000,
                "couponBuyPrice", 2500, "count", 1, "couponUseTime", System.currentTimeMillis(), "tradeNo", "T1"));
        store.add(CloudStore.MAITONS, CloudStore.row("id", 2L, "dpOrderCode", "DP002", "serialNumber", "S002",
                "status", 10, "userPayAmount", 4500, "originalAmount", 5000, "canConfirm", false, "canRefund", true,
                "payTime", System.currentTimeMillis()));
        // Asked for port 0, with the real port read back through CloudStandIn.port for the
        // CLOUD_API URL.
        server = CloudStandIn.start(0, store);
        Application app = RuntimeEnvironment.getApplication();
        AppContext.setContext(app);
        Logger2.addPrinter((level, tag, message, t) -> System.out.println(tag + " " + message + " " + t));
        // Build info is set before PayCenter init runs.
        BuildInfoBean info = new BuildInfoBean();
        info.setOffline(true);
        BuildInfoManager.getInstance().setBuildInfo(info);
        // What the start's self-check calls once: the pay centre's init route builds the online-pay clients.
        PayCenter.getInstance().init(app);
        // Written after PayCenter init, so the local server's address is the last value stored for
        // CLOUD_API.
        EnvManager.getInstance().put("CLOUD_API", "http://127.0.0.1:" + CloudStandIn.port(server));
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /** A coupon is looked up, consumed under a new trade number, listed in the history, then revoked. */
    @Test
    public void couponVerifyConsumeHistoryRevoke() throws Exception {
        ViewRecorder<CouponInfoView> info = new ViewRecorder<>(CouponInfoView.class);
        new CouponInfoPresenter(info.view).loadCouponInfo(CODE);
        CouponBean coupon = info.await("setCouponInfo");
        assertEquals("双人套餐", coupon.getDealTitle());

        ViewRecorder<CouponConsumeView> consume = new ViewRecorder<>(CouponConsumeView.class);
        ConsumeCouponReq req = new ConsumeCouponReq();
        req.setCouponCode(CODE);
        req.setCount(1);
        new CouponConsumePresenter(consume.view).consumeCoupon(req);
        // consumeSucess is the method name as spelled in CouponConsumeView; await matches that
        // exact string.
        CouponConsumeList consumed = consume.await("consumeSucess");
        String tradeNo = consumed.getTradeNo();
        assertFalse("the trade number comes from the cloud", tradeNo == null || tradeNo.isEmpty());

        // A used coupon can't be looked up again.
        info.clear();
        // With the recorder cleared, the next await sees only calls from this new lookup, which
        // now ends in the error rather than setCouponInfo.
        new CouponInfoPresenter(info.view).loadCouponInfo(CODE);
        assertEquals("该券已使用", info.await("showErrorMessage"));

        ViewRecorder<CouponListView> history = new ViewRecorder<>(CouponListView.class);
        new CouponHistoryPresenter(history.view).loadCouponHistory(new OrderFilter(), true);
        List<CouponBean> listed = history.await("showList");
        // The coupon consumed just now is expected first, ahead of the one seeded as used at setUp
        // time; both fit on one page, so the page count is 1.
        assertEquals(CODE, listed.get(0).getCouponCode());
        assertEquals("the page buttons get the page count", Integer.valueOf(1), history.arg("setListTotalPages"));
        // the history tab's list shows it, with its revoke button
        OrderCouponListLayout rows = new OrderCouponListLayout(RuntimeEnvironment.getApplication());
        rows.setupRecyclerList(listed);
        // Layout makes the RecyclerView create its rows, so findViewById can reach the revoke
        // button inside the first row.
        assertTrue(laidOut(rows).findViewById(R.id.online_coupon_operation) instanceof Button);
        assertEquals("a row a coupon, as table rows", 2, rows.getRecyclerView().getChildCount());

        ViewRecorder<RevokeView> revoke = new ViewRecorder<>(RevokeView.class);
        RevokeCouponReq revokeReq = new RevokeCouponReq();
        revokeReq.setCouponCode(CODE);
        revokeReq.setTradeNo(tradeNo);
        // The revoke carries the trade number from the consume; afterwards the lookup that failed
        // as used succeeds again.
        new RevokeCouponPresenter(revoke.view).revokeCoupon(revokeReq, 0);
        revoke.await("onRevokeSucess");
        // Cleared so that the await below cannot return the setCouponInfo from the first lookup.
        info.clear();
        new CouponInfoPresenter(info.view).loadCouponInfo(CODE);
        info.await("setCouponInfo");
    }

    /** The coupon history's date field opens the date list on the whole date container. */
    @Test
    public void couponDateFilterOpensOnTheDateContainer() {
        List<View> opened = new ArrayList<>();
        OrderCouponListHeader header = new OrderCouponListHeader(RuntimeEnvironment.getApplication());
        header.setListener(new OrderCouponListHeader.HeaderListener() {
            @Override public void onClickDateFilter(View searchDateLayout) { opened.add(searchDateLayout); }
            @Override public void onClickGotoVerify() { }
            @Override public void onSelectDay(int day) { }
        });
        // on a screen, as the coupon list is, so that ButterKnife's click debounce is reset after the tap
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(header);
        // The tap goes to the date text view, but the listener must receive the enclosing
        // container with id search_date_container_layout.
        header.findViewById(R.id.tv_search_date).performClick();
        // Runs whatever the click posted to the main looper before opened is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.search_date_container_layout, opened.get(0).getId());
    }

    /** A discount bill is found by its serial number, confirmed once, listed, and refunded. */
    @Test
    public void discountVerifyConfirmHistoryRefund() throws Exception {
        ViewRecorder<MaitonInfoView> info = new ViewRecorder<>(MaitonInfoView.class);
        // S001 is the serial number of bill 1, the only seeded bill with canConfirm true.
        new MaitonInfoPresenter(info.view).loadMaitonInfo("S001");
        MaitonBean maiton = info.await("setMaintonInfo");
        assertTrue(maiton.isCanConfirm());

        MaitonConfirmReq req = new MaitonConfirmReq();
        req.setDpOrderCode(maiton.getDpOrderCode());
        req.setOrderId("order-1");
        ViewRecorder<MessageResponseView> confirm = new ViewRecorder<>(MessageResponseView.class);
        // The same request is confirmed twice: the first ends in consumeSucess and the second in
        // the refusal text, so the cloud keeps state between calls.
        new MaitonConfirmPresenter(confirm.view).confirmMaiton(req);
        confirm.await("consumeSucess");
        // Dropped so that the await after the second confirm cannot return the first
        // consumeSucess.
        confirm.clear();
        new MaitonConfirmPresenter(confirm.view).confirmMaiton(req);
        assertEquals("该买单已处理", confirm.await("showErrorMessage"));

        ViewRecorder<MaitonListView> history = new ViewRecorder<>(MaitonListView.class);
        new MaitonHistoryPresenter(history.view).loadMaitonHistory(new OrderFilter(), true);
        List<MaitonBean> listed = history.await("showList");
        // The first listed bill is expected to be refundable; both seeded bills appear as the two
        // rows checked below.
        assertTrue(listed.get(0).isCanRefund());
        OrderMaitonListLayout rows = new OrderMaitonListLayout(RuntimeEnvironment.getApplication());
        rows.setupRecyclerList(listed);
        // the history tab's list shows it, with its refund button
        assertEquals(View.VISIBLE, ((Button) laidOut(rows).findViewById(R.id.online_maiton_refund)).getVisibility());
        assertEquals("a row a bill, as table rows", 2, rows.getRecyclerView().getChildCount());

        ViewRecorder<RefundView> refund = new ViewRecorder<>(RefundView.class);
        RefundMaitonReq refundReq = new RefundMaitonReq();
        refundReq.setDpOrderCode("DP001");
        // Only dpOrderCode is set; the check reads the store row directly and expects its status
        // to move from the seeded 20 to 30.
        new RefundMaitonPresenter(refund.view).refundMaiton(refundReq);
        refund.await("succeedRefund");
        assertEquals(30, store.find(CloudStore.MAITONS, "dpOrderCode", "DP001").get("status").getAsInt());
    }

    /** The list as a page shows it. */
    private static View laidOut(View list) {
        // Exact 1000 by 700 measure and layout, so the RecyclerView inside creates child rows that
        // the tests can count and search.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 700);
        return list;
    }
}
