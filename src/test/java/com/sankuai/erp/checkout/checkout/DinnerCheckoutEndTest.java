package com.sankuai.erp.checkout.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Looper;

import com.erp.sankuai.envmanager.EnvManager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sankuai.erp.android.tools.TimeTools;
import com.sankuai.erp.checkout.checkout.bean.PayInfoVO;
import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.component.configcenter.to.EnvDataTO;
import com.sankuai.erp.component.configdownload.util.ConfigPreferences;
import com.sankuai.erp.component.table.model.TableModelImpl;
import com.sankuai.erp.framework.Framework;
import com.sankuai.erp.framework.business.DataCenter;
import com.sankuai.erp.framework.business.bean.OrderVipInfo;
import com.sankuai.erp.framework.business.bean.Table;
import com.sankuai.erp.framework.business.calculate.OrderCalculatorImpl;
import com.sankuai.erp.framework.enums.PayTypeEnum;
import com.sankuai.erp.framework.service.http.ApiFactory;
import com.sankuai.erp.platform.BaseApplication;
import com.sankuai.erp.sdk.common.rx.BaseErpRxTask;
import com.sankuai.erp.sdk.common.rx.RxErpCallback;
import com.sankuai.erp.shoppingcart.CartStateManager;
import com.sankuai.erp.shoppingcart.ShoppingCartContract;
import com.sankuai.erp.shoppingcart.fragment.ShoppingCartFragment;
import com.sankuai.erp.shoppingcart.presenter.ShoppingCartPresenter;
import com.sankuai.erp.standin.cloud.CloudStandIn;
import com.sankuai.erp.standin.cloud.CloudStore;
import com.sankuai.erp.vippay.VipOrderTestSupport;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.eclipse.jetty.server.Server;
import org.jetbrains.annotations.NotNull;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The end of a dinner table's checkout page: 结账 with a member on the order (the page first checks the
 * order against the local server's version, then hands it to the member's pay), and 清台 (the page's "clear the table now" answer:
 * showTipWithCode, the table use case's lockTable), after which the table shows free. A sandbox of
 * its own: the cart's state and the Application stay here. The member part starts as the self-check does
 * (VipOrderTestSupport).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w1280dp-h800dp-land-mdpi",
        instrumentedPackages = "com.sankuai.erp.checkout.checkout.dinnersandbox")
public class DinnerCheckoutEndTest extends VipOrderTestSupport {
    /** Noodles 10.00 (spu 11, sku 111); cash is a valid pay type. */
    private static final String CONFIG = "{\"modifyTime\":0,\"menuConfigV2\":{\"version\":1,\"posMenuList\":[{\"posDishCateList\":["
            + "{\"id\":1,\"name\":\"hot\",\"type\":1,\"posDishSpuList\":["
            + "{\"id\":11,\"name\":\"noodles\",\"type\":1,\"status\":1,\"minCount\":1,\"unit\":\"bowl\",\"dishSkuList\":[{\"id\":111,\"no\":\"N1\",\"price\":1000}]}]}]}]},"
            + "\"payConfig\":{\"version\":1,\"payConfigs\":[{\"payTypeId\":1,\"name\":\"现金\",\"valid\":true}]}}";

    /** What the pages were told, by method name. */
    private final Map<String, Object[]> shown = new ConcurrentHashMap<>();
    private Object previousApp;
    private Server cloud;

    @Before
    public void ownApplication() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TimeTools.initTime(app);
        // The start's framework set-up: use-case callbacks on the main thread.
        Framework.getInstance().createBuilder().withScheduler(AndroidSchedulers.mainThread()).withConfig(new Gson().fromJson(CONFIG, EnvDataTO.class),
                ConfigPreferences.getPosConfig(app));
        // The app's own Application, which toasts read.
        BaseApplication own = new BaseApplication();
        Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
        attach.setAccessible(true);
        attach.invoke(own, app);
        Field instance = BaseApplication.class.getDeclaredField("instance");
        instance.setAccessible(true);
        previousApp = instance.get(null);
        instance.set(null, own);
        // The cloud on a port of its own, as the README's start runs it (the member pay's cloud paths
        // don't pass the local server's filters).
        cloud = CloudStandIn.start(0, store);
        EnvManager.getInstance().put("CLOUD_API", "http://127.0.0.1:" + CloudStandIn.port(cloud));
        // The order and table services keep the local-server clients of their first use in this
        // process; the clients a fresh process would give them, pointed at this test's local server.
        for (String[] client : new String[][] {{"OrderServiceImpl", "orderApi", "getOrderApi"},
                {"OrderServiceImpl", "checkoutThriftApi", "getCheckoutThriftApi"}, {"OrderServiceImpl", "checkoutApi", "getCheckoutApi"},
                {"TableServiceImpl", "tableApi", "getTableApi"}}) {
            Class<?> service = Class.forName("com.sankuai.erp.framework.service." + client[0]);
            Field field = service.getDeclaredField(client[1]);
            field.setAccessible(true);
            field.set(service.getEnumConstants()[0], ApiFactory.class.getMethod(client[2]).invoke(ApiFactory.ins()));
        }
    }

    @After
    public void ownApplicationBack() throws Exception {
        cloud.stop();
        Field instance = BaseApplication.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, previousApp);
    }

    /**
     * A member verified on the placed order: 结账 checks the order against the local server's version first, then the
     * member's pay (no stored value used: the order is paid otherwise) is taken and the checkout ends.
     */
    @Test
    public void memberOrderGoesOnToTheMemberPay() throws Exception {
        String orderId = placeNoodles("A1");
        // A member verified on the order (the member part's verify step).
        JsonObject member = member("13800000777", 5000);
        OrderVipInfo vip = new OrderVipInfo();
        vip.setVipNo(member.get("number").getAsString());
        vip.setVipId(member.get("id").getAsLong());
        vip.setVerified(true);
        DataCenter.getInstance().getOrder().setOrderVipInfo(vip);

        CheckoutPresenter checkout = new CheckoutPresenter(view(CheckoutContract.CheckoutPresenter.class));
        OrderCalculatorImpl.getInstance().calculateCurrentOrder();
        checkout.setButtonsEnabled(true, true); // the page's load
        assertTrue(checkout.checkPayType(PayTypeEnum.CASHIER.getTypeId()));
        idleUntil(() -> DataCenter.getInstance().getOrder().getPays().size() == 1);
        checkout.removePayInfo(PayInfoVO.builder().payTypeId(PayTypeEnum.CASHIER.getTypeId()).payedStr("10.00").build());
        idleUntil(() -> OrderCalculatorImpl.getInstance().calculateCurrentOrder().getChangeOddment() == 0);
        checkout.hideKeyboard(); // 结账
        // The order is as the local server has it, so the page goes on to the member's pay: a trade is opened for the member.
        idleUntil(() -> shown.containsKey("onCodeFlag") || memberTrades(member) > 0);
        assertFalse(java.util.Arrays.toString(shown.get("onCodeFlag")), shown.containsKey("onCodeFlag"));
        // The member's pay uses none of the balance and is done; the order is then checked out on the local server.
        idleUntil(() -> shown.containsKey("onCheckoutStart") || shown.containsKey("onSelectCode"));
        assertFalse(java.util.Arrays.toString(shown.get("onSelectCode")), shown.containsKey("onSelectCode"));
        assertEquals(2, number("SELECT status FROM orders WHERE order_id = ?", orderId));
        assertEquals(5000, store.find(CloudStore.MEMBERS, "id", member.get("id").getAsLong()).get("balance").getAsLong());
    }

    private static long memberTrades(JsonObject member) {
        return store.list(CloudStore.CRM_PAYS, null, null).stream()
                .filter(pay -> member.get("id").getAsString().equals(pay.get("customerId").getAsString())).count();
    }

    /** 清台: the order's table is cleared and shows free. */
    @Test
    public void clearedTableIsFree() throws Exception {
        String orderId = placeNoodles("A2");
        assertEquals(2, table("A2").get("status").getAsInt());
        new CheckoutPresenter(view(CheckoutContract.CheckoutPresenter.class)).showTipWithCode(orderId, 0);
        idleUntil(() -> table("A2").get("status").getAsInt() == 1);
        assertFalse(shown.keySet().toString(), shown.containsKey("onSelectCode"));
    }

    /** A table opened for two, noodles picked in its cart and placed (下单并结账 reloads the placed order). */
    private String placeNoodles(String name) throws Exception {
        AtomicReference<Object> opened = new AtomicReference<>();
        TableModelImpl.getInstance().openTable(table(name).get("id").getAsInt(), 2, new RxErpCallback<Table>() {
            @Override
            public void onSuccess(@NotNull Table data) {
                opened.set(data);
            }

            @Override
            public void onError(@NotNull ApiException e, BaseErpRxTask.RxSubscription<Table> subscription) {
                opened.set(e);
            }
        });
        idleUntil(() -> opened.get() != null);
        CartStateManager.setBusinessType(CartStateManager.DINNER);
        CartStateManager.setCashierState(CartStateManager.ORDERING);
        ShoppingCartFragment cart = ShoppingCartFragment.newInstance(2);
        ShoppingCartPresenter presenter = new ShoppingCartPresenter(cart, view(ShoppingCartContract.CartCallback.class));
        cart.bindPresenter(presenter);
        activity().getSupportFragmentManager().beginTransaction().add(android.R.id.content, cart).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        presenter.selectDish(11);
        String orderId = DataCenter.getCurrentOrderId();
        presenter.increaseDish(3);
        idleUntil(() -> number("SELECT COUNT(*) FROM order_dish WHERE order_id = ?", orderId) == 1
                && DataCenter.getInstance().getOrder().getOrderVersion() > 1);
        return orderId;
    }

    private static JsonObject table(String name) {
        return store.find(CloudStore.TABLES, "name", name);
    }

    /** The pages' side of their contracts: the context, permissions granted, and what they are told. */
    private <T> T view(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            if (method.getName().equals("getHostContext")) {
                return activity();
            }
            if (method.getName().equals("onPermissionResult")) {
                ((PermissionCallback.PermissionGrantCallback) args[1]).onPermissionGranted(null);
            }
            shown.put(method.getName(), args == null ? new Object[0] : args);
            Class<?> returns = method.getReturnType();
            return returns == boolean.class ? (Object) false : returns == int.class ? (Object) 0 : returns == long.class ? (Object) 0L : null;
        }));
    }
}
