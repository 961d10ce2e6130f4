package com.sankuai.erp.shoppingcart.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.util.SparseIntArray;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sankuai.erp.android.tools.TimeTools;
import com.sankuai.erp.checkout.checkout.CheckoutContract;
import com.sankuai.erp.checkout.checkout.CheckoutPresenter;
import com.sankuai.erp.checkout.checkout.PermissionCallback;
import com.sankuai.erp.checkout.checkout.bean.PayInfoVO;
import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.component.AppLocalServerSupport;
import com.sankuai.erp.component.configcenter.dish.ComboSpecs;
import com.sankuai.erp.component.configcenter.to.EnvDataTO;
import com.sankuai.erp.component.configdownload.util.ConfigPreferences;
import com.sankuai.erp.component.table.model.TableModelImpl;
import com.sankuai.erp.framework.Framework;
import com.sankuai.erp.framework.business.DataCenter;
import com.sankuai.erp.framework.business.UseCaseRegistry;
import com.sankuai.erp.framework.business.bean.Dish;
import com.sankuai.erp.framework.business.bean.Order;
import com.sankuai.erp.framework.business.export.usercase.DishSpecService;
import com.sankuai.erp.framework.business.bean.Table;
import com.sankuai.erp.framework.business.calculate.OrderCalculatorImpl;
import com.sankuai.erp.framework.enums.CampaignStatusEnum;
import com.sankuai.erp.framework.enums.DishStatusEnum;
import com.sankuai.erp.framework.enums.PayTypeEnum;
import com.sankuai.erp.framework.enums.TableStatusEnum;
import com.sankuai.erp.framework.service.ServiceLocator;
import com.sankuai.erp.framework.service.http.ApiFactory;
import com.sankuai.erp.platform.BaseApplication;
import com.sankuai.erp.platform2.hostrouter.HostRouter;
import com.sankuai.erp.platform2.hostrouter.RouteListener;
import com.sankuai.erp.sdk.common.ErpCallback;
import com.sankuai.erp.sdk.common.rx.BaseErpRxTask;
import com.sankuai.erp.sdk.common.rx.RxErpCallback;
import com.sankuai.erp.shoppingcart.CartStateManager;
import com.sankuai.erp.shoppingcart.R;
import com.sankuai.erp.shoppingcart.ShoppingCartContract;
import com.sankuai.erp.shoppingcart.fragment.ShoppingCartFragment;
import com.sankuai.erp.standin.cloud.CloudStore;
import com.sankuai.sjst.ls.to.order.DinnerPlaceOrderTOThrift;
import com.sankuai.sjst.ls.to.order.OrderDishTOThrift;

import org.jetbrains.annotations.NotNull;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The dinner cart's 下单 (ShoppingCartFragment's key_dinner_order: ShoppingCartPresenter.increaseDish):
 * a table opened, a dish picked in its cart, the order placed: the held dishes go to the local
 * server's order of that table; 下单并结账 then checks that order out. A sandbox of its own: the cart's state and the Application stay here.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w1280dp-h800dp-land-mdpi",
        instrumentedPackages = "com.sankuai.erp.shoppingcart.presenter.sandbox")
public class DinnerPlaceOrderTest extends AppLocalServerSupport {
    /** Noodles 10.00 (spu 11, sku 111) with an egg 2.00 to add (sku 151); rice 8.00 (sku 121); set 21: two of noodles and rice;
     * cash is a valid pay type. */
    private static final String CONFIG = "{\"modifyTime\":1,\"menuConfigV2\":{\"version\":1,\"posMenuList\":[{\"posDishCateList\":["
            + "{\"id\":1,\"name\":\"hot\",\"type\":1,\"posDishSpuList\":["
            + "{\"id\":11,\"name\":\"noodles\",\"type\":1,\"status\":1,\"minCount\":1,\"unit\":\"bowl\",\"dishSkuList\":[{\"id\":111,\"no\":\"N1\",\"price\":1000}],"
            + "\"sideDishes\":[{\"id\":15,\"name\":\"egg\",\"dishSkuList\":[{\"id\":151,\"price\":200}]}]},"
            + "{\"id\":12,\"name\":\"rice\",\"type\":1,\"status\":1,\"minCount\":1,\"unit\":\"bowl\",\"dishSkuList\":[{\"id\":121,\"no\":\"R1\",\"price\":800}]}],"
            + "\"posComboList\":[{\"id\":21,\"name\":\"set\",\"type\":3,\"status\":1,\"minCount\":1,\"comboGroupList\":["
            + "{\"id\":31,\"name\":\"two\",\"type\":2,\"amount\":2,\"comboSkuList\":["
            + "{\"skuId\":111,\"amount\":1,\"comboPrice\":900},{\"skuId\":121,\"amount\":1,\"comboPrice\":500}]}]}]}]}]},"
            + "\"payConfig\":{\"version\":1,\"payConfigs\":[{\"payTypeId\":1,\"name\":\"现金\",\"valid\":true}]}}";

    /** What the pages were told, by method name. */
    private final Map<String, Object[]> shown = new ConcurrentHashMap<>();
    private ActivityController<FragmentActivity> controller;
    private ShoppingCartPresenter presenter;
    private Object previousApp;

    @Before
    public void ownApplication() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TimeTools.initTime(app);
        Framework.getInstance().createBuilder().withConfig(new Gson().fromJson(CONFIG, EnvDataTO.class),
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
        // The order service keeps the local-server clients of its first use in this process; the
        // clients a fresh process would give it, pointed at this test's local server.
        Class<?> orderService = Class.forName("com.sankuai.erp.framework.service.OrderServiceImpl");
        for (String[] client : new String[][] {{"checkoutThriftApi", "getCheckoutThriftApi"}, {"checkoutApi", "getCheckoutApi"}}) {
            Field field = orderService.getDeclaredField(client[0]);
            field.setAccessible(true);
            field.set(orderService.getEnumConstants()[0], ApiFactory.class.getMethod(client[1]).invoke(ApiFactory.ins()));
        }
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
    }

    @After
    public void closeCart() throws Exception {
        controller.pause().stop().destroy();
        Field instance = BaseApplication.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, previousApp);
    }

    @Test
    public void placedDishIsOnTheTablesOrder() throws Exception {
        String orderId = openTableAndPickNoodles("V1");
        assertEquals(0, number("SELECT COUNT(*) FROM order_dish WHERE order_id = ?", orderId));

        presenter.increaseDish(1); // 下单
        idleUntil(() -> number("SELECT COUNT(*) FROM order_dish WHERE order_id = ? AND dish_id = 111", orderId) == 1);
        assertEquals(1000, number("SELECT amount FROM orders WHERE order_id = ?", orderId));
        assertEquals(2, number("SELECT customer_count FROM orders WHERE order_id = ?", orderId));
        // the cart read the server's answer as placed
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.place_order_success), ShadowToast.getTextOfLatestToast());
    }

    /**
     * 下单并结账 (key_dinner_order_and_checkout): the placed order comes back from the local server as the
     * current order, with the dish placed; the checkout page takes cash for it and checks it out there.
     */
    @Test
    public void placedOrderIsCheckedOut() throws Exception {
        String orderId = openTableAndPickNoodles("A1");
        presenter.increaseDish(3);
        idleUntil(() -> number("SELECT COUNT(*) FROM order_dish WHERE order_id = ?", orderId) == 1
                && DataCenter.getInstance().getOrder().getOrderVersion() > 1);
        assertEquals(orderId, DataCenter.getCurrentOrderId());
        assertEquals(DishStatusEnum.PLACE, DataCenter.getInstance().getOrder().getDishes().values().iterator().next().getStatus());
        // 下单并结账 again with nothing new picked: nothing to place, the checkout page opens
        List<String> routes = new ArrayList<>();
        RouteListener router = route -> routes.add(route.getPath());
        HostRouter.getInstance().register(router, Collections.singletonList("/dinner/router_checkout"));
        presenter.increaseDish(3);
        HostRouter.getInstance().unregister(router);
        assertEquals("[/dinner/router_checkout]", routes.toString());

        CheckoutPresenter checkout = new CheckoutPresenter(view(CheckoutContract.CheckoutPresenter.class));
        OrderCalculatorImpl.getInstance().calculateCurrentOrder();
        checkout.setButtonsEnabled(true, true); // the page's load
        assertTrue(checkout.checkPayType(PayTypeEnum.CASHIER.getTypeId()));
        idleUntil(() -> DataCenter.getInstance().getOrder().getPays().size() == 1);
        checkout.removePayInfo(PayInfoVO.builder().payTypeId(PayTypeEnum.CASHIER.getTypeId()).payedStr("10.00").build()); // cash 10.00 typed
        idleUntil(() -> OrderCalculatorImpl.getInstance().calculateCurrentOrder().getChangeOddment() == 0);
        checkout.hideKeyboard(); // 结账
        idleUntil(() -> shown.containsKey("onCheckoutStart") || shown.containsKey("onCodeFlag"));
        assertTrue(shown.keySet().toString(), shown.containsKey("onCheckoutStart"));
        assertEquals(1, number("SELECT COUNT(*) FROM orders WHERE order_id = ? AND checkout_time IS NOT NULL AND received = 1000", orderId));
        assertEquals(1, number("SELECT COUNT(*) FROM order_dish WHERE order_id = ?", orderId)); // the placed noodles, not sent twice
    }

    /**
     * 下单, then the table's order reopened (the table screen's tap: TableModelImpl.updateTableStatus, EATING): the
     * dish's comment and attribute, its added egg, the set with its dishes, the dish discount and the order's note come
     * back from the local server as the cart held them, placed, at the same receivable.
     */
    @Test
    public void reopenedOrderShowsWhatTheCartPlaced() throws Exception {
        String orderId = openTableAndPickNoodles("A2");
        DishSpecService dishes = UseCaseRegistry.getUseCase(DishSpecService.class);
        presenter.setOrder(dishes.listItems().get(0));
        presenter.showTagPopup("少辣", "少辣", null, null); // the dish's comment
        presenter.setPrinterName("微辣"); // its attribute
        SparseIntArray egg = new SparseIntArray();
        egg.put(151, 1);
        presenter.buildOrderFromCounts(egg);
        pause();
        presenter.setDishRemark(85, "熟客"); // 8.5 off the noodles
        // the discount is kept on the table's order (CampaignApi.updateCampaign), the cart at its new version
        idleUntil(() -> number("SELECT COUNT(*) FROM order_campaign WHERE order_id = ?", orderId) == 1
                && DataCenter.getInstance().getOrder().getOrderVersion() == number("SELECT order_version FROM orders WHERE order_id = ?", orderId));
        Map<ComboSpecs, Integer> set = new HashMap<>();
        set.put(ComboSpecs.newInstance(111, 11, 31), 1);
        set.put(ComboSpecs.newInstance(121, 12, 31), 1);
        presenter.setComboSpecs(21, set); // the set, its two dishes chosen on the console
        presenter.updateRemark("靠窗", "靠窗");
        int receivable = OrderCalculatorImpl.getInstance().calculateCurrentOrder().getReceivable();

        presenter.increaseDish(1); // 下单
        idleUntil(() -> number("SELECT COUNT(*) FROM order_dish WHERE order_id = ?", orderId) == 4); // noodles, egg, the set's two
        pause();
        AtomicReference<Object> loaded = new AtomicReference<>();
        TableModelImpl.getInstance().updateTableStatus(orderId, TableStatusEnum.EATING, new ErpCallback<Order>() {
            @Override
            public void onSuccess(@NotNull Order data) {
                loaded.set(data);
            }

            @Override
            public void onError(@NotNull ApiException e) {
                loaded.set(e);
            }
        });
        idleUntil(() -> loaded.get() != null);
        Order order = DataCenter.getInstance().getOrder();
        assertEquals(orderId, order.getOrderId());
        assertEquals("靠窗", order.getOrderBaseInfo().getOrderComment());
        Map<String, String> shownDishes = new TreeMap<>();
        for (Dish dish : order.getDishes().values()) {
            assertEquals(DishStatusEnum.PLACE, dish.getStatus());
            StringBuilder parts = new StringBuilder(dish.getComment() + "/" + dish.getAttrs());
            for (Dish part : dish.getSideDishList() == null ? new ArrayList<Dish>() : dish.getSideDishList()) {
                parts.append(" +").append(part.getName());
            }
            for (Dish part : dish.getComboDishList() == null ? new ArrayList<Dish>() : dish.getComboDishList()) {
                parts.append(" ").append(part.getName());
            }
            shownDishes.put(dish.getName(), parts.toString());
        }
        assertEquals("{noodles=少辣/微辣 +egg, set=/ noodles rice}", shownDishes.toString());
        assertEquals(1, order.getCampaigns().size());
        assertEquals(CampaignStatusEnum.PLACE.getStatus(), order.getCampaigns().get(0).getStatus());
        assertEquals(receivable, OrderCalculatorImpl.getInstance().calculateCurrentOrder().getReceivable());
    }

    /** 下单 on an order the local server doesn't hold (no table opened it): refused as 订单不存在, no order without a table is made. */
    @Test
    public void placingOnAMissingOrderIsRefused() throws Exception {
        DinnerPlaceOrderTOThrift place = new DinnerPlaceOrderTOThrift().setOrderId("no-such-order").setOrderDishes(Collections.singletonList(
                new OrderDishTOThrift().setDishNo("d1").setParentDishNo("d1").setSkuId(111).setName("noodles").setPrice(1000).setCount(1)));
        try {
            ServiceLocator.getOrderService().placeDinnerOrderThrift(place, false);
            fail();
        } catch (ApiException e) {
            assertEquals(3001, e.getErrorCode());
        }
        assertEquals(0, number("SELECT COUNT(*) FROM orders WHERE order_id = ?", "no-such-order"));
    }

    /** A table opened for two; its cart (the dinner ordering page's, the presenter on it) with a bowl of noodles picked. */
    private String openTableAndPickNoodles(String table) throws Exception {
        AtomicReference<Object> opened = new AtomicReference<>();
        TableModelImpl.getInstance().openTable(tableId(table), 2, new RxErpCallback<Table>() {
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
        presenter = new ShoppingCartPresenter(cart, view(ShoppingCartContract.CartCallback.class));
        cart.bindPresenter(presenter);
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, cart).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        presenter.selectDish(11);
        return DataCenter.getCurrentOrderId();
    }

    /** A pause between taps: the cart's refreshes and the order's calculation finish. */
    private static void pause() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static int tableId(String name) {
        for (JsonObject table : store.list(CloudStore.TABLES, null, null)) {
            if (name.equals(table.get("name").getAsString())) {
                return table.get("id").getAsInt();
            }
        }
        throw new AssertionError(name);
    }

    /** The pages' side of their contracts: the context, permissions granted, and what they are told. */
    private <T> T view(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            if (method.getName().equals("getHostContext")) {
                return RuntimeEnvironment.getApplication();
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
