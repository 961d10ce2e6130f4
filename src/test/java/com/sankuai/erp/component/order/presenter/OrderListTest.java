/*
 * Fills the local server with checked-out orders through snack checkout, then drives
 * OrderListPresenter against a recording ListScreen. One OrderFilter is passed to onFilterChanged
 * and then to applyFilter several times, mutated between calls. Before each call the test nulls
 * the screen's fields, so the following wait and asserts see only that call's output. A reversed
 * time range is checked separately and is refused before any request.
 */
package com.sankuai.erp.component.order.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.support.annotation.NonNull;

import com.sankuai.erp.component.AppLocalServerSupport;
import com.sankuai.erp.component.order.base.PermissionRequester;
import com.sankuai.erp.component.order.contract.OrderListContract;
import com.sankuai.erp.component.order.entity.to.OrderBaseTO;
import com.sankuai.erp.component.order.entity.vo.OrderFilter;
import com.sankuai.erp.component.order.rx.BaseRxPresenter;
import com.sankuai.erp.permission.Permission;
import com.sankuai.erp.platform.util.DateUtil;
import com.sankuai.erp.standin.cloud.CloudStore;
import com.sankuai.sjst.ls.to.OrderListItemTOThrift;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The order tab's list (OrderListPresenter on the app's Thrift client to the local server): the
 * checked-out orders of the shop, 20 a page, filtered by business type and searched by order number or table name; a new
 * filter starts at the first page and refreshes the page count.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OrderListTest extends AppLocalServerSupport {

    @Test
    public void checkedOutOrdersAreListedAndFiltered() throws Exception {
        // 2 named orders plus ox1 to ox19 make 21 checked-out orders: 20 on the first page and 1
        // on the second.
        checkout("ol1", 1200);
        // Order ol2 is posted with only an orderBase of type 200 and receivable 800, plus a cash
        // payment; the search below expects amount 800 and type 200 back for it.
        post("/api/v1/pos/order/snackCheckout", "{\"orderId\":\"ol2\",\"orderBase\":{\"receivable\":800,\"type\":200},"
                + "\"orderPays\":[{\"payTypeId\":1,\"payTypeName\":\"现金\",\"payed\":800}]}"); // taken away
        for (int i = 1; i <= 19; i++) {
            checkout("ox" + i, 100);
        }
        ListScreen screen = new ListScreen();
        OrderListPresenter presenter = new OrderListPresenter(screen);

        OrderFilter filter = new OrderFilter();
        // A fresh filter goes through onFilterChanged, which is expected to report both the first
        // page (20 rows) and the page count (21 orders → 2).
        presenter.onFilterChanged(filter);
        idleUntil(() -> screen.orders != null);
        assertEquals("[]", screen.messages.toString());
        assertEquals(20, screen.orders.size());
        assertEquals(Integer.valueOf(2), screen.pages);
        // the cleared filter's dates are the header's last 7 days; an order not taken away is 堂食
        assertEquals(DateUtil.format(DateUtil.now(), "yyyy-MM-dd"), DateUtil.format(filter.getSearchEndTime(), "yyyy-MM-dd"));
        assertEquals(100, screen.orders.get(0).getOrderBase().getType());

        // The pager's second button (pageId 1; the fragment asks for pageId + 1) shows the rest and leaves the page count alone.
        screen.orders = null;
        screen.pages = null;
        // Page 2 holds 21 − 20 = 1 order.
        filter.setPage(1 + 1);
        presenter.applyFilter(filter);
        idleUntil(() -> screen.orders != null);
        assertEquals(1, screen.orders.size());
        assertNull(screen.pages);

        screen.orders = null;
        // Without resetPage the search would still ask for page 2.
        filter.resetPage();
        filter.setSearchText("ol2");
        presenter.applyFilter(filter);
        idleUntil(() -> screen.orders != null);
        assertEquals(1, screen.orders.size());
        assertEquals(800, screen.orders.get(0).getOrderBase().getAmount());
        assertEquals(200, screen.orders.get(0).getOrderBase().getType());

        // the search field's 桌台号: a table's order is found by the table's name
        post("/api/v1/table/open", "{\"tableId\":" + store.find(CloudStore.TABLES, "name", "A1").get("id") + ",\"customer\":2}");
        screen.orders = null;
        filter.setSearchText("A1");
        presenter.applyFilter(filter);
        idleUntil(() -> screen.orders != null);
        assertEquals(1, screen.orders.size());
        assertEquals("A1", screen.orders.get(0).getTableName());
    }

    /** An end time before the start time is refused on the screen, with no request. */
    @Test
    public void reversedTimeRangeIsRefused() {
        // No orders are posted and nothing waits: the refusal must be on the screen as soon as
        // applyFilter returns.
        ListScreen screen = new ListScreen();
        OrderFilter filter = new OrderFilter();
        // The begin time 2000 is after the end time 1000.
        filter.setSearchBeginTime(2000);
        filter.setSearchEndTime(1000);
        new OrderListPresenter(screen).applyFilter(filter);
        assertEquals("所点击起始时间必须小于终止时间,请重新选择日期", screen.messages.get(0));
        assertNull(screen.orders);
    }

    /**
     * Same body as OrderDetailTest's helper: a one-dish order fully paid in cash, with the id
     * spliced unescaped into the JSON.
     */
    private static void checkout(String orderId, int amount) throws Exception {
        post("/api/v1/pos/order/snackCheckout", "{\"orderId\":\"" + orderId + "\",\"amount\":" + amount
                + ",\"orderDishes\":[{\"dishId\":1,\"name\":\"noodles\",\"price\":" + amount + ",\"count\":1}],"
                + "\"orderPays\":[{\"payTypeId\":1,\"payTypeName\":\"现金\",\"payed\":" + amount + "}]}");
    }

    private static class ListScreen implements OrderListContract.OrderListView {
        volatile List<OrderListItemTOThrift> orders;
        volatile Integer pages;
        final List<String> messages = new ArrayList<>();

        @Override public void showErrorMessage(String text) { messages.add(text); }
        /**
         * A null list is stored as an empty one, so an empty result still ends the orders != null
         * wait.
         */
        @Override public void showOrderList(List<OrderListItemTOThrift> orderList) { orders = orderList == null ? new ArrayList<>() : orderList; }
        @Override public void refresh() { }
        @Override public void showDetailDialog(String orderId) { }
        /**
         * Whatever showPageNumber receives is kept in pages; the first load expects 2 here.
         */
        @Override public void showPageNumber(int currentPage) { pages = currentPage; }
        @Override public void applyFilterToList(OrderFilter mOrderFilter) { }
        @Override public void showEmptyView() { }
        @Override public void showLoading() { }
        @Override public void showLoading(String content) { }
        @Override public void dismissLoading() { }
        @Override public void showToast(@NonNull String text) { messages.add(text); }
        @Override public void showOrderInfo(OrderBaseTO orderBaseTO) { }
        @Override public void jumpToCheckoutPage(@NonNull String id, int reverseStatus, boolean isRegisteredOrder) { }
        @Override public void showConflictDialog(String orderNumber, boolean hasVipOrder) { }
        @Override public boolean isValid() { return true; }
        /**
         * A retry also sets an empty list, so a failed request ends the orders != null wait
         * instead of leaving it hanging, and its message then shows in the assertions.
         */
        @Override public <T> void showRetryView(Throwable t, String message, BaseRxPresenter.RxRequestable<T> rxRequestable) {
            messages.add(message);
            orders = new ArrayList<>();
        }
        @Override public void requestPermission(Permission.PermissionItem permissionItem, PermissionCallback callback, int flag) { }
    }
}
