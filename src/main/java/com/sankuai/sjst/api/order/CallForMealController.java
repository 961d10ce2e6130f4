/*
 * Backs the call and pickup screens from the local orders table. Both list endpoints share one
 * private list method. It selects waiting or picked-up orders through the condition helper and
 * converts business types between the caller's numbering and the local one by position. It also
 * derives each order's pickup number, filters by the search text and pages the results in memory.
 * pickup sets pickup_time on orders, which moves them from the waiting list to the picked-up list.
 * Every response carries a success status.
 */
package com.sankuai.sjst.api.order;

import com.sankuai.sjst.ls.annotation.RequestMapping;
import com.sankuai.sjst.ls.annotation.RequestMethod;
import com.sankuai.sjst.ls.to.Status;
import com.sankuai.sjst.ls.to.checkout.CheckoutRespThrift;
import com.sankuai.sjst.ls.to.order.CallListResultVO;
import com.sankuai.sjst.ls.to.order.CallPickupListItem;
import com.sankuai.sjst.ls.to.order.CallPickupListVO;
import com.sankuai.sjst.ls.to.order.PickupListResultVO;
import com.sankuai.sjst.ls.to.order.PickupResultVO;
import com.sankuai.sjst.order.service.OrderService;
import com.sankuai.sjst.platform.db.LocalStore;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * 叫号取餐（Thrift 接口，收银端 LsCallForMealService）：本机结账的快餐与自助订单，结账后等待叫号，取餐后进入已取餐；
 * 取餐号为当天结账的次序
 */
@RequestMapping(path = "/api")
public class CallForMealController {

    /**
     * 叫号的业务类型不限（CallForMealBusinessType.ALL）
     */
    private static final int ALL = -1;

    /**
     * 叫号的业务类型：堂食、扫码点餐，依次对应本地的快餐、自助订单
     */
    private static final int[] CALL_TYPES = {1, 3};
    /**
     * Must keep the same length and order as CALL_TYPES, because convert pairs the two arrays by
     * index: call type 3 maps to BUSINESS_SELF and back.
     */
    private static final int[] LOCAL_TYPES = {OrderService.BUSINESS_SNACK, OrderService.BUSINESS_SELF};

    /**
     * Label attached to every list item next to its pickup number.
     */
    private static final String NO_TYPE_NAME = "取餐号";

    /**
     * 可叫号的订单：快餐与自助订单中结过账的；参数为这两种业务类型
     */
    private static final String CALLABLE = "business_type IN (?, ?) AND checkout_time IS NOT NULL";

    /**
     * All list reads and pickup updates go through this store.
     */
    @Inject
    LocalStore store;

    /**
     * 等待叫号：已结账未取餐的订单，先结账的在前
     */
    @RequestMapping(method = RequestMethod.GET, name = "叫号列表", path = "/v1/order/call/list")
    public CallListResultVO callList(int businessType, String orderNo, int pageNo, int pageSize) {
        // total counts every waiting order that passed the filters, not only the rows on the
        // requested page.
        List<CallPickupListItem> items = new ArrayList<>();
        long total = list(false, businessType, orderNo, pageNo, pageSize, items);
        return new CallListResultVO().setStatus(ok()).setIsSucceed(true).setTotalCallCount(total)
                .setCallList(new CallPickupListVO().setItems(items));
    }

    /**
     * 已取餐：后取餐的在前；totalCallCount 与叫号列表的相同，为等待叫号的单数（页头“待取餐”显示它）
     */
    @RequestMapping(method = RequestMethod.GET, name = "取餐列表", path = "/v1/order/pickup/list")
    public PickupListResultVO pickupList(int businessType, String orderNo, int pageNo, int pageSize) {
        List<CallPickupListItem> items = new ArrayList<>();
        list(true, businessType, orderNo, pageNo, pageSize, items);
        // This second pass uses page 1 with size 1 only for its return value, the waiting count
        // under the same type and search filters; the collected items are discarded.
        long waiting = list(false, businessType, orderNo, 1, 1, new ArrayList<>());
        return new PickupListResultVO().setStatus(ok()).setIsSucceed(true).setTotalCallCount(waiting)
                .setPickupList(new CallPickupListVO().setItems(items));
    }

    /**
     * 取餐：一单（版本大于 0 时须一致），或 all 时最近 timeRange 毫秒内结账的全部等待中的订单
     */
    @RequestMapping(method = RequestMethod.POST, name = "取餐", path = "/v1/order/pickup")
    public PickupResultVO pickup(String orderId, int orderVersion, boolean all, long timeRange) {
        // The lookup and the update run in one transaction, and the lambda returns the number of
        // rows updated.
        int picked = store.inTransaction(() -> {
            // One timestamp serves both as the pickup time and as the end of the window used with
            // all.
            long now = System.currentTimeMillis();
            if (all) {
                // Parameters follow the placeholders: pickup_time, the two business types, the
                // status, then the window start; with timeRange 600000, every waiting order
                // checked out within the last ten minutes is marked.
                return store.update("UPDATE orders SET pickup_time = ? WHERE " + condition(false) + " AND checkout_time >= ?",
                        now, OrderService.BUSINESS_SNACK, OrderService.BUSINESS_SELF, OrderService.STATUS_CHECKOUT, now - timeRange);
            }
            Map<String, Object> order = store.queryOne("SELECT order_version FROM orders WHERE order_id = ? AND " + condition(false),
                    orderId, OrderService.BUSINESS_SNACK, OrderService.BUSINESS_SELF, OrderService.STATUS_CHECKOUT);
            // && binds tighter than ||, so the version is compared only when orderVersion > 0: a
            // stored version 3 with a requested 2 picks nothing, and a requested 0 skips the
            // check. A null order means it is missing, not callable or already picked up.
            if (order == null || orderVersion > 0 && orderVersion != OrderService.intOf(order.get("order_version"))) {
                return 0;
            }
            // The query above already confirmed the order is waiting, so the update can match on
            // order_id alone.
            return store.update("UPDATE orders SET pickup_time = ? WHERE order_id = ?", now, orderId);
        });
        // With all, the call reports success even when no order fell in the window; a single
        // pickup succeeds only if its row was updated.
        return new PickupResultVO().setStatus(ok()).setIsSucceed(all || picked > 0);
    }

    /**
     * Fills page with the requested slice and returns the count of all matching orders before
     * paging; pickedUp chooses between waiting and collected orders.
     */
    private long list(boolean pickedUp, int businessType, String orderNo, int pageNo, int pageSize, List<CallPickupListItem> page) {
        // The parameter order must match the placeholders of condition: the two local business
        // types first, then the checkout status.
        StringBuilder where = new StringBuilder(" WHERE ").append(condition(pickedUp));
        List<Object> params = new ArrayList<>();
        params.add(OrderService.BUSINESS_SNACK);
        params.add(OrderService.BUSINESS_SELF);
        params.add(OrderService.STATUS_CHECKOUT);
        if (businessType != ALL) {
            where.append(" AND business_type = ?");
            // businessType arrives in the caller's numbering, so caller type 1 becomes
            // BUSINESS_SNACK for the SQL filter.
            params.add(convert(businessType, CALL_TYPES, LOCAL_TYPES));
        }
        List<CallPickupListItem> items = new ArrayList<>();
        // Waiting orders come oldest checkout first and collected ones newest pickup first; id
        // breaks ties so the order is stable.
        for (Map<String, Object> order : store.query("SELECT * FROM orders" + where
                + (pickedUp ? " ORDER BY pickup_time DESC, id DESC" : " ORDER BY checkout_time, id"), params.toArray())) {
            String orderId = (String) order.get("order_id");
            // The pickup number needs its own count query, so search filtering happens here in
            // Java rather than in SQL.
            String no = number(order);
            // A null or empty orderNo matches everything. Otherwise an order matches if its
            // three-digit number equals orderNo exactly or its order id contains orderNo, so "7"
            // does not match number "007" but "007" does.
            if (orderNo != null && !orderNo.isEmpty() && !orderNo.equals(no) && !orderId.contains(orderNo)) {
                continue;
            }
            // The type is mapped back to the caller's numbering; the dish count is the sum of
            // count over the order's dish rows, cast to int.
            items.add(new CallPickupListItem().setOrderId(orderId).setOrderVersion(OrderService.intOf(order.get("order_version")))
                    .setNo(no).setNoTypeName(NO_TYPE_NAME)
                    .setType(convert(OrderService.intOf(order.get("business_type")), LOCAL_TYPES, CALL_TYPES))
                    .setDishCount((int) store.queryLong("SELECT SUM(count) FROM order_dish WHERE order_id = ?", orderId))
                    .setOrderTime(OrderService.longOf(order.get("created_time"))));
        }
        // pageSize and pageNo below 1 act as 1; pageNo 3 with size 10 gives from 20, and with 25
        // matches the page holds items 20 to 24.
        int size = Math.max(1, pageSize);
        int from = (Math.max(1, pageNo) - 1) * size;
        // A page that starts past the end leaves page empty, while the total is still returned.
        if (from < items.size()) {
            page.addAll(items.subList(from, Math.min(items.size(), from + size)));
        }
        return items.size();
    }

    /**
     * 可叫号的已结账订单，等待中或已取餐；参数为两种业务类型与订单状态
     */
    private static String condition(boolean pickedUp) {
        // pickedUp true selects orders that have a pickup_time and false those without one; this
        // adds a third placeholder, for the status, after the two in CALLABLE.
        return CALLABLE + " AND status = ? AND pickup_time IS " + (pickedUp ? "NOT NULL" : "NULL");
    }

    /**
     * 取餐号：当天结账的可叫号订单中的次序，三位
     */
    private String number(Map<String, Object> order) {
        // The day boundary is midnight, in the JVM's default time zone, on the order's checkout
        // date.
        long checkoutTime = OrderService.longOf(order.get("checkout_time"));
        long dayStart = LocalDate.from(Instant.ofEpochMilli(checkoutTime).atZone(ZoneId.systemDefault()))
                .atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        // Counts callable orders checked out from midnight up to this order, with ties on
        // checkout_time broken by id, so the third checkout of the day gets 3. Neither status nor
        // pickup state is filtered, so orders in other statuses or already collected still count
        // toward the sequence.
        long index = store.queryLong("SELECT COUNT(*) FROM orders WHERE " + CALLABLE + " AND checkout_time >= ? "
                + "AND (checkout_time < ? OR checkout_time = ? AND id <= ?)", OrderService.BUSINESS_SNACK, OrderService.BUSINESS_SELF,
                dayStart, checkoutTime, checkoutTime, order.get("id"));
        // Padded to at least three digits, so 3 becomes "003" while 1000 stays "1000".
        return String.format("%03d", index);
    }

    /**
     * from 中的值换成 to 中同位置的，没有时为 0（不对应任何订单）
     */
    private static int convert(int value, int[] from, int[] to) {
        // A linear search by position; the first equal entry decides the result.
        for (int i = 0; i < from.length; i++) {
            if (from[i] == value) {
                return to[i];
            }
        }
        return 0;
    }

    /**
     * A new success status is built for each response.
     */
    private static Status ok() {
        return new Status(CheckoutRespThrift.CODE_SUCCESS, "success");
    }
}
