package com.sankuai.erp.shoppingcart.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sankuai.erp.android.tools.TimeTools;
import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.component.AppLocalServerSupport;
import com.sankuai.erp.component.configcenter.to.EnvDataTO;
import com.sankuai.erp.component.configdownload.util.ConfigPreferences;
import com.sankuai.erp.component.table.bean.TableInfo;
import com.sankuai.erp.component.table.model.TableModelImpl;
import com.sankuai.erp.framework.Framework;
import com.sankuai.erp.framework.business.DataCenter;
import com.sankuai.erp.framework.business.UseCaseRegistry;
import com.sankuai.erp.framework.business.bean.Dish;
import com.sankuai.erp.framework.business.bean.OrderTableInfo;
import com.sankuai.erp.framework.business.bean.Table;
import com.sankuai.erp.framework.business.export.usercase.HoldOrderService;
import com.sankuai.erp.framework.enums.BusinessTypeEnum;
import com.sankuai.erp.framework.enums.DishStatusEnum;
import com.sankuai.erp.framework.enums.TableStatusEnum;
import com.sankuai.erp.framework.service.http.ApiFactory;
import com.sankuai.erp.platform.BaseApplication;
import com.sankuai.erp.sdk.common.ErpCallback;
import com.sankuai.erp.sdk.common.rx.BaseErpRxTask;
import com.sankuai.erp.sdk.common.rx.RxErpCallback;
import com.sankuai.erp.shoppingcart.CartStateManager;
import com.sankuai.erp.shoppingcart.ShoppingCartContract;
import com.sankuai.erp.shoppingcart.fragment.ShoppingCartFragment;
import com.sankuai.erp.standin.cloud.CloudStore;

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

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The dinner cart's order edits on the local server (ShoppingCartPresenter, the steps its keys and
 * dialogs run): 撤单, 改人数, 退菜, 转菜, 转台, 并单, and leaving the ordering page, which holds the picked dishes
 * (正餐暂存) so that the order reads as changed. A sandbox of its own: the cart's state stays here.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w1280dp-h800dp-land-mdpi",
        instrumentedPackages = "com.sankuai.erp.shoppingcart.presenter.editsandbox")
public class DinnerOrderEditTest extends AppLocalServerSupport {
    /** Noodles 10.00 (spu 11, sku 111). */
    private static final String CONFIG = "{\"modifyTime\":1,\"menuConfigV2\":{\"version\":1,\"posMenuList\":[{\"posDishCateList\":["
            + "{\"id\":1,\"name\":\"hot\",\"type\":1,\"posDishSpuList\":["
            + "{\"id\":11,\"name\":\"noodles\",\"type\":1,\"status\":1,\"minCount\":1,\"unit\":\"bowl\",\"dishSkuList\":[{\"id\":111,\"no\":\"N1\",\"price\":1000}]}]}]}]},"
            + "\"payConfig\":{\"version\":1,\"payConfigs\":[{\"payTypeId\":1,\"name\":\"现金\",\"valid\":true}]}}";

    private ActivityController<FragmentActivity> controller;
    private ShoppingCartPresenter presenter;
    private Object previousApp;

    @Before
    public void cartOnThisServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TimeTools.initTime(app);
        Framework.getInstance().createBuilder().withConfig(new Gson().fromJson(CONFIG, EnvDataTO.class),
                ConfigPreferences.getPosConfig(app));
        // The order and table services keep the local-server clients of their first use in this
        // process; the clients a fresh process would give them, pointed at this test's local server.
        clients("com.sankuai.erp.framework.service.OrderServiceImpl", new String[][] {{"orderApi", "getOrderApi"},
                {"checkoutThriftApi", "getCheckoutThriftApi"}, {"checkoutApi", "getCheckoutApi"}});
        clients("com.sankuai.erp.framework.service.TableServiceImpl", new String[][] {{"tableApi", "getTableApi"}});
        // The app's own Application, which the cart's toasts read.
        BaseApplication own = new BaseApplication();
        Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
        attach.setAccessible(true);
        attach.invoke(own, app);
        Field instance = BaseApplication.class.getDeclaredField("instance");
        instance.setAccessible(true);
        previousApp = instance.get(null);
        instance.set(null, own);
        // Seven more tables of the hall beside the seeded ones, for the edits between two tables.
        if (store.find(CloudStore.TABLES, "name", "B1") == null) {
            int hall = store.find(CloudStore.TABLES, "name", "A1").get("areaId").getAsInt();
            for (int i = 1; i <= 7; i++) {
                store.add(CloudStore.TABLES, CloudStore.row("name", "B" + i, "areaId", hall, "seats", 4, "status", 1, "poiId", CloudStore.POI_ID));
            }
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

    /** 撤单: the cancel reason's step revokes the placed order; the table tab then shows its table free. */
    @Test
    public void cancelledOrderIsRevoked() throws Exception {
        String orderId = placeNoodles("A1");
        presenter.setTagSelected("客人取消", false);
        idleUntil(() -> number("SELECT status FROM orders WHERE order_id = ?", orderId) == 4);
        assertEquals(TableStatusEnum.FREE, listed("A1").getStatus());
    }

    /** 改人数: the title's customer count dialog. */
    @Test
    public void customerCountIsChanged() throws Exception {
        String orderId = placeNoodles("A2");
        int version = DataCenter.getInstance().getOrder().getOrderVersion();
        presenter.setSeatNo(5);
        idleUntil(() -> number("SELECT customer_count FROM orders WHERE order_id = ?", orderId) == 5);
        assertEquals(version + 1, number("SELECT order_version FROM orders WHERE order_id = ?", orderId));
    }

    /**
     * 退菜 of one of two placed bowls: the local server's order drops it (count and amount), the table's tile shows what
     * is left to pay, and the cart's reloaded order still has its table, guests and seats.
     */
    @Test
    public void retreatedDishLeavesTheOrder() throws Exception {
        String orderId = openTableAndPickNoodles("B5");
        presenter.selectDish(11);
        presenter.increaseDish(3);
        idleUntil(() -> number("SELECT SUM(count) FROM order_dish WHERE order_id = ?", orderId) == 2
                && DataCenter.getInstance().getOrder().getOrderVersion() > 1);
        String noodles = DataCenter.getInstance().getOrder().getDishes().keySet().iterator().next();
        presenter.applyBatchCounts(Collections.singletonMap(noodles, 1), true, "点错了");
        idleUntil(() -> number("SELECT amount FROM orders WHERE order_id = ?", orderId) == 1000
                && DataCenter.getInstance().getOrder().getDishes().values().iterator().next().getCountInt() == 1);
        assertEquals(1, number("SELECT SUM(count) FROM order_dish WHERE order_id = ?", orderId));
        assertEquals(1000, listed("B5").getDebt());
        OrderTableInfo table = DataCenter.getInstance().getOrder().getOrderTableInfo();
        assertEquals("B5 2/4", table.getTableNo() + " " + table.getCustomerCount() + "/" + table.getSeats());
    }

    /** 转台 (更多 → 转台, a free table picked): the order moves there, and its table is free. */
    @Test
    public void orderMovesToAFreeTable() throws Exception {
        String orderId = placeNoodles("B6");
        presenter.setTable(listed("B7"));
        idleUntil(() -> number("SELECT table_id FROM orders WHERE order_id = ?", orderId) == tableId("B7"));
        assertEquals(TableStatusEnum.FREE, listed("B6").getStatus());
    }

    /** 转菜: the placed noodles move to another open table's order; the cart reloads its order. */
    @Test
    public void dishMovesToAnotherTable() throws Exception {
        String from = placeNoodles("B1");
        String to = placeNoodles("B2");
        reload(from);
        presenter.setSelectedRange(new ArrayList<>(DataCenter.getInstance().getOrder().getDishes().keySet()), tableId("B2"), 0);
        idleUntil(() -> number("SELECT COUNT(*) FROM order_dish WHERE order_id = ?", to) == 2
                && DataCenter.getInstance().getOrder().getDishes().isEmpty());
        assertEquals(0, number("SELECT amount FROM orders WHERE order_id = ?", from));
        assertEquals(2000, number("SELECT amount FROM orders WHERE order_id = ?", to));
    }

    /**
     * 并单: another table's order is merged into the cart's; the cart reloads its order with both dishes; the table tab
     * shows the merged order's table free, the kept one open with its order.
     */
    @Test
    public void ordersAreMerged() throws Exception {
        String into = placeNoodles("B3");
        String merged = placeNoodles("B4");
        reload(into);
        presenter.removeCoupon(merged);
        idleUntil(() -> DataCenter.getInstance().getOrder().getDishes().size() == 2);
        assertEquals(2000, number("SELECT amount FROM orders WHERE order_id = ?", into));
        assertEquals(5, number("SELECT status FROM orders WHERE order_id = ?", merged));
        assertEquals(TableStatusEnum.FREE, listed("B4").getStatus());
        assertEquals(into, listed("B3").getOrderId());
    }

    /**
     * Leaving the ordering page holds the picked dishes (正餐暂存); the order then reads as changed, the table chosen
     * again shows them in its cart, still held, and 下单 places them.
     */
    @Test
    public void leavingTheCartHoldsItsDishes() throws Exception {
        String orderId = openTableAndPickNoodles("A3");
        presenter.markAsPaid();
        idleUntil(() -> number("SELECT COUNT(*) FROM order_hold WHERE order_id = ? AND content LIKE '%111%'", orderId) == 1);
        assertEquals(2, number("SELECT order_version FROM orders WHERE order_id = ?", orderId));
        AtomicReference<Object> changed = new AtomicReference<>();
        UseCaseRegistry.getUseCase(HoldOrderService.class).syncHolds(callback(changed));
        idleUntil(() -> changed.get() != null);
        assertEquals(Boolean.TRUE, changed.get());

        // another table's cart, then this table tapped again (TablePresenter.refreshOrder: its order by the table's status)
        DataCenter.getInstance().resetOrder(BusinessTypeEnum.DINNER);
        AtomicReference<Object> loaded = new AtomicReference<>();
        TableModelImpl.getInstance().updateTableStatus(orderId, listed("A3").getStatus(), callback(loaded));
        idleUntil(() -> loaded.get() != null);
        assertEquals(orderId, DataCenter.getCurrentOrderId());
        Collection<Dish> dishes = DataCenter.getInstance().getOrder().getDishes().values();
        assertEquals(1, dishes.size());
        Dish noodles = dishes.iterator().next();
        assertEquals("noodles", noodles.getName());
        assertEquals(DishStatusEnum.STORAGE, noodles.getStatus());
        presenter.increaseDish(1); // 下单: the held noodles are placed, and no longer held
        idleUntil(() -> number("SELECT COUNT(*) FROM order_dish WHERE order_id = ?", orderId) == 1);
        assertEquals(0, number("SELECT COUNT(*) FROM order_hold WHERE order_id = ?", orderId));
    }

    /** A table opened for two, noodles picked in its cart and placed (下单并结账 reloads the placed order). */
    private String placeNoodles(String table) throws Exception {
        String orderId = openTableAndPickNoodles(table);
        presenter.increaseDish(3);
        idleUntil(() -> number("SELECT COUNT(*) FROM order_dish WHERE order_id = ?", orderId) == 1
                && DataCenter.getInstance().getOrder().getOrderVersion() > 1);
        return orderId;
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
        assertTrue(String.valueOf(opened.get()), opened.get() instanceof Table);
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

    /** The named table as the table tab lists it (TablePresenter's load: the table model's list of all tables). */
    private static Table listed(String name) throws Exception {
        AtomicReference<Object> all = new AtomicReference<>();
        TableModelImpl.getInstance().queryAllTables(new RxErpCallback<TableInfo>() {
            @Override
            public void onSuccess(@NotNull TableInfo data) {
                all.set(data);
            }

            @Override
            public void onError(@NotNull ApiException e, BaseErpRxTask.RxSubscription<TableInfo> subscription) {
                all.set(e);
            }
        });
        idleUntil(() -> all.get() != null);
        assertTrue(String.valueOf(all.get()), all.get() instanceof TableInfo);
        return ((TableInfo) all.get()).getTables().stream().filter(table -> name.equals(table.getName())).findFirst().get();
    }

    /** The table page's step when an open table is chosen again: its order loaded as the current one. */
    private static void reload(String orderId) throws Exception {
        AtomicReference<Object> loaded = new AtomicReference<>();
        UseCaseRegistry.getUseCase(HoldOrderService.class).getHoldOrder(orderId, callback(loaded));
        idleUntil(() -> loaded.get() != null);
        assertEquals(orderId, DataCenter.getCurrentOrderId());
    }

    private static <T> ErpCallback<T> callback(AtomicReference<Object> result) {
        return new ErpCallback<T>() {
            @Override
            public void onSuccess(T data) {
                result.set(data);
            }

            @Override
            public void onError(ApiException e) {
                result.set(e);
            }
        };
    }

    private static int tableId(String name) {
        for (JsonObject table : store.list(CloudStore.TABLES, null, null)) {
            if (name.equals(table.get("name").getAsString())) {
                return table.get("id").getAsInt();
            }
        }
        throw new AssertionError(name);
    }

    private static void clients(String service, String[][] clients) throws Exception {
        Class<?> type = Class.forName(service);
        for (String[] client : clients) {
            Field field = type.getDeclaredField(client[0]);
            field.setAccessible(true);
            field.set(type.getEnumConstants()[0], ApiFactory.class.getMethod(client[1]).invoke(ApiFactory.ins()));
        }
    }

    /** The cart page's side of its contract: the context; nothing else is read back. */
    private <T> T view(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            if (method.getName().equals("getHostContext")) {
                return RuntimeEnvironment.getApplication();
            }
            Class<?> returns = method.getReturnType();
            return returns == boolean.class ? (Object) false : returns == int.class ? (Object) 0 : returns == long.class ? (Object) 0L : null;
        }));
    }
}
