package com.sankuai.erp.vippay.asset.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sankuai.erp.android.tools.TimeTools;
import com.sankuai.erp.cashier.R;
import com.sankuai.erp.checkout.CheckoutFragment;
import com.sankuai.erp.checkout.checkout.CheckoutContract;
import com.sankuai.erp.checkout.checkout.CheckoutPresenter;
import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.component.configcenter.to.EnvDataTO;
import com.sankuai.erp.component.configdownload.util.ConfigPreferences;
import com.sankuai.erp.component.vip.bean.parameter.ParameterVipDetail;
import com.sankuai.erp.component.vip.bean.result.VipDetailAsetBean;
import com.sankuai.erp.component.vip.bean.result.VipDetailBasicBean;
import com.sankuai.erp.component.vip.model.vipinfo.VipInfoModelImpl;
import com.sankuai.erp.component.vip.util.VipManager;
import com.sankuai.erp.component.vippay.bean.erp.response.ResultVipPayDetail;
import com.sankuai.erp.framework.Framework;
import com.sankuai.erp.framework.business.DataCenter;
import com.sankuai.erp.framework.business.UseCaseRegistry;
import com.sankuai.erp.framework.business.bean.Order;
import com.sankuai.erp.framework.business.calculate.OrderCalculatorImpl;
import com.sankuai.erp.framework.business.export.usercase.DishSpecService;
import com.sankuai.erp.framework.business.export.usercase.HoldOrderService;
import com.sankuai.erp.framework.business.order.OrderCaseHelper;
import com.sankuai.erp.framework.enums.BusinessTypeEnum;
import com.sankuai.erp.framework.enums.PayTypeEnum;
import com.sankuai.erp.framework.service.http.ApiFactory;
import com.sankuai.erp.sdk.common.ErpCallback;
import com.sankuai.erp.sdk.http2.ApiCallback;
import com.sankuai.erp.standin.cloud.CloudStore;
import com.sankuai.erp.vippay.VipOrderTestSupport;
import com.sankuai.erp.vippay.bean.component.VipCampaignRequest;
import com.sankuai.erp.vippay.component.ResultDispatcher;
import com.sankuai.erp.vippay.component.VipPayCenter;
import com.sankuai.erp.vippay.verify.dialog.VerifyCodeDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.jetbrains.annotations.NotNull;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Paying with stored value at checkout (VipPayCenter.showVipAsset, the stored-value page) for a
 * member joined to a table's order, on the local server: the page offers what is due, and the
 * payment is put on the order. In a sandbox of its own: it sets the framework's callback thread, as the start does.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "com.sankuai.erp.vippay.asset.dialog.sandbox")
public class StoredValuePayTest extends VipOrderTestSupport {
    /** Noodles 10.00 (spu 11). */
    private static final String NOODLES = "{\"modifyTime\":1,\"menuConfigV2\":{\"version\":1,\"posMenuList\":[{\"posDishCateList\":["
            + "{\"id\":1,\"name\":\"hot\",\"type\":1,\"posDishSpuList\":[{\"id\":11,\"name\":\"noodles\",\"type\":1,\"status\":1,"
            + "\"minCount\":1,\"unit\":\"bowl\",\"dishSkuList\":[{\"id\":111,\"no\":\"N1\",\"price\":1000}]}]}]}]}}";

    /** The start's framework set-up: use-case callbacks on the main thread (the page's 撤销 shows its loading there). */
    @Before
    public void callbacksOnTheMainThread() {
        Framework.getInstance().createBuilder().withScheduler(AndroidSchedulers.mainThread());
    }

    /**
     * 30.00 due, 50.00 balance: 30.00 is offered and paid on the order, which then keeps its member (a plain logout is refused);
     * the checkout page's reload of the table's order (setCallback → getHoldOrder) brings the member back with the pay.
     */
    @Test
    public void balanceIsOfferedAndPaidOnTheOrder() throws Exception {
        // a shop whose stored-value payments need no check
        store.putConfig(CloudStore.CRM_VERIFY_TYPE, "0");
        VipCampaignRequest request = joinedOrder("A4", member("13800000321", 5000));
        Dialog page = open(request);
        assertEquals("￥30", ((TextView) page.findViewById(R.id.edit_text)).getText().toString());

        pause();
        page.findViewById(R.id.confirm_btn).performClick();
        for (int i = 0; i < 100 && page.isShowing(); i++) {
            idle(20);
        }
        assertFalse("paid and closed", page.isShowing());
        assertEquals(3009, logoutCode(request));

        orderServiceOnThisServer();
        Order reloaded = OrderCaseHelper.loadTfOrder(request.getOrderId(), true);
        assertEquals("13800000321", reloaded.getOrderVipInfo().getMobile());
        assertEquals(3000, reloaded.getPays().get(0).getPayed());
    }

    /**
     * Job: a 快餐 order paid from a member's balance. The checkout page holds the order, the member
     * found by phone joins it and pays 10.00; the page then fetches the order back (setCallback, on
     * the pay's message) with the member and the paid 会员储值, and the balance is 10.00 lower; the
     * page's 撤销 on that row gives it back, and the member's detail counts it no more.
     */
    @Test
    public void snackOrderIsPaidFromTheBalance() throws Exception {
        store.putConfig(CloudStore.CRM_VERIFY_TYPE, "0");
        Application app = RuntimeEnvironment.getApplication();
        TimeTools.initTime(app);
        Framework.getInstance().createBuilder().withConfig(new Gson().fromJson(NOODLES, EnvDataTO.class),
                ConfigPreferences.getPosConfig(app));
        orderServiceOnThisServer();
        DataCenter.getInstance().resetOrder(BusinessTypeEnum.SNACK);
        UseCaseRegistry.getUseCase(DishSpecService.class).getItemById(11);
        OrderCalculatorImpl.getInstance().calculateCurrentOrder();
        HoldOrderService orders = UseCaseRegistry.getUseCase(HoldOrderService.class);
        AtomicReference<Object> held = new AtomicReference<>();
        orders.loadSnackHolds(callback(held));
        idleUntil(() -> held.get() != null);
        JsonObject member = member("13800000324", 5000);
        VipCampaignRequest request = VipCampaignRequest.builder().orderId(orders.getCurrentOrder().getOrderId())
                .orderVersion(orders.getCurrentOrder().getOrderVersion()).build();
        join(request, member);
        request.setRemainPrice(1000);
        Dialog page = open(request);
        pause();
        page.findViewById(R.id.confirm_btn).performClick();
        idleUntil(() -> !page.isShowing());

        AtomicReference<Object> fetched = new AtomicReference<>();
        new CheckoutPresenter(view()).setCallback(callback(fetched));
        idleUntil(() -> fetched.get() != null);
        assertEquals(4000, store.find(CloudStore.MEMBERS, "id", member.get("id").getAsLong()).get("balance").getAsLong());
        Order order = DataCenter.getInstance().getOrder();
        assertEquals("13800000324", order.getOrderVipInfo().getMobile());
        assertEquals(1, order.getPays().size());
        assertEquals(PayTypeEnum.CRM_STORE_PAY.getTypeId(), order.getPays().get(0).getPayTypeId());
        assertEquals(1000, order.getPays().get(0).getPayed());

        // 撤销 on the checkout page's paid row (a VIP_1 shop, as the stand-in's): the pay leaves the order and the page,
        // and the balance is given back
        CheckoutFragment checkout = CheckoutFragment.newInstance();
        activity().getSupportFragmentManager().beginTransaction().add(android.R.id.content, checkout).commitNow();
        checkout.onEnabledChanged(true); // the page's load
        idle(500);
        find(checkout.getView(), "撤销").performClick();
        idleUntil(() -> store.find(CloudStore.MEMBERS, "id", member.get("id").getAsLong()).get("balance").getAsLong() == 5000);
        assertEquals(0, number("SELECT COUNT(*) FROM order_pay WHERE order_id = ? AND status = 2", order.getOrderId()));
        idleUntil(() -> find(checkout.getView(), "撤销") == null);

        // the member's detail (会员 → 详情) counts no consume that 撤销 gave back: 累计消费 and 消费次数
        VipManager.init(app); // the member part's cloud client, as the start sets it up
        ParameterVipDetail detail = new ParameterVipDetail();
        detail.customerId = member.get("id").getAsLong();
        detail.memberNo = member.get("number").getAsString();
        AtomicReference<Object> basic = new AtomicReference<>();
        AtomicReference<Object> assets = new AtomicReference<>();
        new VipInfoModelImpl().getVipDetailBasic(detail, apiCallback(basic));
        new VipInfoModelImpl().getVipDetailAset(detail, apiCallback(assets));
        idleUntil(() -> basic.get() != null && assets.get() != null);
        assertEquals(0, ((VipDetailBasicBean) basic.get()).mConsumeCount);
        assertEquals(0, ((VipDetailBasicBean) basic.get()).mConsumeTotal);
        assertEquals(0, ((VipDetailAsetBean) assets.get()).mAccumulatedConsume);
    }

    /** A shop that checks stored-value payments by texted code: confirming asks the code first, and nothing is paid yet. */
    @Test
    public void smsCheckedShopAsksTheCodeFirst() throws Exception {
        store.putConfig(CloudStore.CRM_VERIFY_TYPE, "1");
        VipCampaignRequest request = joinedOrder("A1", member("13800000323", 5000));
        Dialog page = open(request);
        pause();
        page.findViewById(R.id.confirm_btn).performClick();
        Dialog code = null;
        for (int i = 0; i < 100 && code == null; i++) {
            idle(20);
            code = shown(VerifyCodeDialog.class);
        }
        assertNotNull("code asked", code);
        assertTrue(page.isShowing());
        assertEquals(0, logoutCode(request));
    }

    /** More than the page offers is refused before anything is sent. */
    @Test
    public void amountOverWhatIsOfferedIsRefused() throws Exception {
        VipCampaignRequest request = joinedOrder("A2", member("13800000322", 5000));
        Dialog page = open(request);
        ((TextView) page.findViewById(R.id.edit_text)).setText("40");
        pause();
        page.findViewById(R.id.confirm_btn).performClick();
        idle(200);
        assertEquals("超出当前订单应收金额", ((TextView) page.findViewById(R.id.hint_tv)).getText().toString());
        assertTrue(page.isShowing());
        // nothing on the order: the member leaves it freely
        assertEquals(0, logoutCode(request));
    }

    /** The order service keeps the local-server client of its first use in this process (as SnackHoldTest): this test's server. */
    private static void orderServiceOnThisServer() throws Exception {
        Class<?> orderService = Class.forName("com.sankuai.erp.framework.service.OrderServiceImpl");
        Field orderApi = orderService.getDeclaredField("orderApi");
        orderApi.setAccessible(true);
        orderApi.set(orderService.getEnumConstants()[0], ApiFactory.ins().getOrderApi());
    }

    /** The stored-value page with 30.00 still due, once it shows what it offers. */
    private Dialog open(VipCampaignRequest request) throws Exception {
        if (request.getRemainPrice() == 0) {
            request.setRemainPrice(3000);
        }
        pause();
        VipPayCenter.showVipAsset(activity(), request, new ResultDispatcher() {
            @Override public void onFailure(int code, String error) { throw new AssertionError(code + " " + error); }
            @Override public void onPayDetail(ResultVipPayDetail detail) { }
        }, null);
        Dialog page = null;
        for (int i = 0; i < 100 && (page == null || ((TextView) page.findViewById(R.id.edit_text)).getText().length() == 0); i++) {
            idle(20);
            page = shown(VipAssetPayDialog.class);
        }
        assertNotNull("stored-value page", page);
        return page;
    }

    /** A use case's answer (or its failure) into result. */
    private static <T> ErpCallback<T> callback(AtomicReference<Object> result) {
        return new ErpCallback<T>() {
            @Override public void onSuccess(@NotNull T data) { result.set(data); }
            @Override public void onError(@NotNull ApiException e) { result.set(e); }
        };
    }

    /** A cloud request's answer (or its failure) into result. */
    private static <T> ApiCallback<T> apiCallback(AtomicReference<Object> result) {
        return new ApiCallback<T>() {
            @Override protected void onSuccess(T data) { result.set(data); }
            @Override protected void onError(ApiException e) { result.set(e); }
        };
    }

    /** The checkout page as its presenter sees it: this test's page as host. */
    private CheckoutContract.CheckoutPresenter view() {
        return (CheckoutContract.CheckoutPresenter) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {CheckoutContract.CheckoutPresenter.class}, (proxy, method, args) -> {
                    Class<?> type = method.getReturnType();
                    return method.getName().equals("getHostContext") ? activity() : type == boolean.class ? (Object) false
                            : type == int.class ? (Object) 0 : type == long.class ? (Object) 0L : null;
                });
    }

    /** The page's shown text view of that text, laid out on the 1280x800 screen. */
    private static View find(View page, String text) {
        View root = page.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1280, 800);
        return shownText(page, text);
    }

    private static View shownText(View view, String text) {
        if (view.isShown() && view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = shownText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static Dialog shown(Class<?> type) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(dialog) && dialog.isShowing()) {
                return dialog;
            }
        }
        return null;
    }
}
