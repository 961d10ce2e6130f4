/*
 * Opens A3 for 4 through TableModelImpl and posts two dishes to its order on the local server. It
 * then calls updateTableStatus with EATING and checks that DataCenter's current order matches the
 * server: the same id, the order_version stored in the orders table, and every dish placed with
 * its posted count and price. Before any of this, reflection writes a client from ApiFactory into
 * the checkoutThriftApi field of OrderServiceImpl's first enum constant. tableId() reads table ids
 * directly from the store.
 */
package com.sankuai.erp.component.table;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.google.gson.JsonObject;
import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.component.AppLocalServerSupport;
import com.sankuai.erp.component.table.model.TableModelImpl;
import com.sankuai.erp.framework.business.DataCenter;
import com.sankuai.erp.framework.business.bean.Dish;
import com.sankuai.erp.framework.business.bean.Order;
import com.sankuai.erp.framework.business.bean.Table;
import com.sankuai.erp.framework.enums.DishStatusEnum;
import com.sankuai.erp.framework.enums.TableStatusEnum;
import com.sankuai.erp.framework.service.http.ApiFactory;
import com.sankuai.erp.sdk.common.ErpCallback;
import com.sankuai.erp.sdk.common.rx.BaseErpRxTask;
import com.sankuai.erp.sdk.common.rx.RxErpCallback;
import com.sankuai.erp.standin.cloud.CloudStore;

import org.jetbrains.annotations.NotNull;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The table screen's tap on a table in use (TableModelImpl.updateTableStatus, EATING): the order of
 * that table, with the dishes placed on it, is loaded from the local server (order info) and made
 * the current order.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TableOrderLoadTest extends AppLocalServerSupport {

    @Test
    public void tableInUseLoadsItsPlacedDishes() throws Exception {
        // The order service keeps the local-server client of its first use in this process; the
        // client a fresh process would give it, pointed at this test's local server.
        Class<?> orderService = Class.forName("com.sankuai.erp.framework.service.OrderServiceImpl");
        // The field is private, so setAccessible is needed before it can be written on the enum's
        // first constant.
        Field api = orderService.getDeclaredField("checkoutThriftApi");
        api.setAccessible(true);
        api.set(orderService.getEnumConstants()[0], ApiFactory.ins().getCheckoutThriftApi());

        // Holds either the opened Table or the ApiException, and the cast below expects the open
        // to have succeeded.
        AtomicReference<Object> opened = new AtomicReference<>();
        TableModelImpl.getInstance().openTable(tableId("A3"), 4, new RxErpCallback<Table>() {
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
        String orderId = ((Table) opened.get()).getOrderId();
        // two dishes placed on the table's order (as a waiter's ordering sends them)
        post("/api/v2/dinner/dish/ordering", "{\"orderId\":\"" + orderId + "\",\"customerCount\":4,\"orderDishes\":["
                + "{\"dishId\":111,\"name\":\"noodles\",\"price\":1000,\"count\":2},{\"dishId\":121,\"name\":\"rice\",\"price\":200,\"count\":1}]}");

        AtomicReference<Object> loaded = new AtomicReference<>();
        // EATING is passed so the model loads the table's order from the server and makes it
        // current.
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
        // A failure is reported with the ApiException text in its message instead of as a bare
        // cast error.
        if (!(loaded.get() instanceof Order)) {
            throw new AssertionError("load failed: " + loaded.get());
        }
        Order order = DataCenter.getInstance().getOrder();
        assertEquals(orderId, order.getOrderId());
        // number() reads the version from the database row, so the loaded order has to carry the
        // server's current order_version.
        assertEquals(number("SELECT order_version FROM orders WHERE order_id = ?", orderId), order.getOrderVersion());
        // A TreeMap sorts by dish name, so the expected string is fixed no matter how the order's
        // map is ordered.
        Map<String, String> dishes = new TreeMap<>();
        for (Dish dish : order.getDishes().values()) {
            assertEquals(DishStatusEnum.PLACE, dish.getStatus());
            dishes.put(dish.getName(), dish.getCount() + " x " + dish.getOriginalPrice());
        }
        // 2 x 1000 and 1 x 200 are the count and price of each posted dish, and each dish must
        // also have PLACE status.
        assertEquals("{noodles=2 x 1000, rice=1 x 200}", dishes.toString());
    }

    private static int tableId(String name) {
        // Scans every stored table row and returns the id of the first whose name matches; if none
        // matches, the test fails with that name.
        for (JsonObject table : store.list(CloudStore.TABLES, null, null)) {
            if (name.equals(table.get("name").getAsString())) {
                return table.get("id").getAsInt();
            }
        }
        throw new AssertionError(name);
    }
}
