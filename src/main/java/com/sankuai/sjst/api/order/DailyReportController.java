/*
 * Builds the daily closing report from the local orders, order_pay and order_dish tables. daily
 * defines the checked-out set as checkout-status orders whose checkout_time falls in an inclusive
 * range. It hands that SQL condition and its parameters to report. report aggregates counts and
 * amounts, income per pay type and, through dishSummary, per-dish totals, and counts unpaid and
 * returned orders by time range separately. Figures the local data does not track come back as 0
 * or as empty collections. notSync separately counts orders that still have payments in the
 * pending state.
 */
package com.sankuai.sjst.api.order;

import com.sankuai.sjst.ls.annotation.RequestMapping;
import com.sankuai.sjst.ls.annotation.RequestMethod;
import com.sankuai.sjst.order.service.OrderService;
import com.sankuai.sjst.platform.db.LocalStore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * 日结：时段内的订单流水（不论是否已交班），收银端轮班页的日结（RotaCacheBO）；日结前查还没同步完的订单
 */
@RequestMapping(path = "/api/v1/pos/order")
public class DailyReportController {

    @Inject
    LocalStore store;

    /**
     * 结账时间在范围内的已结账订单、创建时间在范围内的未结账订单、结账时间在范围内的已退单订单；其支付与菜品
     */
    @RequestMapping(method = RequestMethod.GET, name = "日结流水", path = "/daily")
    public Map<String, Object> daily(long startTime, long endTime) {
        // The three placeholders of the condition line up with the array: status, then startTime
        // and endTime, with both bounds inclusive.
        return report("status = ? AND checkout_time >= ? AND checkout_time <= ?",
                new Object[]{OrderService.STATUS_CHECKOUT, startTime, endTime}, startTime, endTime);
    }

    /**
     * 还没同步完的订单数，按订单状态：有在线支付仍在等支付中心结果（待支付）的订单
     */
    @RequestMapping(method = RequestMethod.GET, name = "未同步订单", path = "/stat/notsync")
    public List<Map<String, Object>> notSync() {
        List<Map<String, Object>> stats = new ArrayList<>();
        // COUNT(DISTINCT) counts an order once even if it has two pending payments; statuses with
        // no such order are absent, and the rows come sorted by status.
        for (Map<String, Object> row : store.query("SELECT o.status, COUNT(DISTINCT o.order_id) AS order_count FROM orders o "
                + "JOIN order_pay p ON p.order_id = o.order_id WHERE p.status = ? GROUP BY o.status ORDER BY o.status", OrderService.PAY_PRE)) {
            Map<String, Object> stat = new LinkedHashMap<>();
            stat.put("status", OrderService.intOf(row.get("status")));
            stat.put("count", OrderService.intOf(row.get("order_count")));
            stats.add(stat);
        }
        return stats;
    }

    /**
     * 一组已结账订单（orders 的条件 checkedOut 及其参数）的流水；未结账单与退单按时段
     */
    public Map<String, Object> report(String checkedOut, Object[] params, long startTime, long endTime) {
        // checkedOut must be a SQL condition on orders whose placeholders match params in order;
        // it is reused unchanged in the pay and dish subqueries below.
        Map<String, Object> checkout = store.queryOne("SELECT COUNT(*) AS order_count, SUM(amount) AS amount, SUM(received) AS received "
                + "FROM orders WHERE " + checkedOut, params);
        Map<String, Object> orderInfo = new LinkedHashMap<>();
        orderInfo.put("checkoutOrderSum", OrderService.intOf(checkout.get("order_count")));
        // Unpaid orders are selected by created_time within the range, not by the checked-out
        // condition.
        orderInfo.put("unCheckoutOrderSum", (int) store.queryLong("SELECT COUNT(*) FROM orders WHERE status = ? AND created_time >= ? "
                + "AND created_time <= ?", OrderService.STATUS_ORDERED, startTime, endTime));
        // The privilege and oddment sums are fixed at 0, so receivableSum equals amountSum.
        orderInfo.put("amountSum", OrderService.intOf(checkout.get("amount")));
        orderInfo.put("privilegeSum", 0);
        orderInfo.put("oddmentSum", 0);
        orderInfo.put("autoOddmentSum", 0);
        orderInfo.put("receivableSum", OrderService.intOf(checkout.get("amount")));
        // payedSum uses the received column of the orders rather than summing order_pay rows.
        orderInfo.put("payedSum", OrderService.intOf(checkout.get("received")));

        // Returned orders are selected by checkout_time within the same range, independent of
        // checkedOut.
        Map<String, Object> back = store.queryOne("SELECT COUNT(*) AS order_count, SUM(amount) AS amount FROM orders WHERE status = ? "
                + "AND checkout_time >= ? AND checkout_time <= ?", OrderService.STATUS_BACK, startTime, endTime);
        Map<String, Object> refundInfo = new LinkedHashMap<>();
        refundInfo.put("refundOrderSum", OrderService.intOf(back.get("order_count")));
        refundInfo.put("refundOrderPriceSum", OrderService.intOf(back.get("amount")));
        // Dish-level refunds are not tracked and always report 0.
        refundInfo.put("refundDishSum", 0);
        refundInfo.put("refundDishPriceSum", 0);

        Map<String, Object> privilegeInfo = new LinkedHashMap<>();
        // Every privilege figure is reported as 0.
        for (String key : new String[]{"privilegeSum", "freePriceSum", "orderPriceSum", "crmPriceSum", "dishPriceSum"}) {
            privilegeInfo.put(key, 0);
        }

        // The checked-out condition becomes a subquery for the pay query below.
        String orderIds = "SELECT order_id FROM orders WHERE " + checkedOut;
        List<Object> payParams = new ArrayList<>();
        // PAY_PAID goes first because the status placeholder comes before the subquery's
        // placeholders in the SQL; the params from daily then follow, giving PAY_PAID,
        // STATUS_CHECKOUT, startTime, endTime.
        payParams.add(OrderService.PAY_PAID);
        payParams.addAll(Arrays.asList(params));
        // Keyed by pay type id; the LinkedHashMap keeps the ascending order that the query
        // returns.
        Map<Integer, Object> income = new LinkedHashMap<>();
        for (Map<String, Object> row : store.query("SELECT pay_type_id, COUNT(*) AS pay_count, SUM(payed) AS payed FROM order_pay "
                + "WHERE status = ? AND order_id IN (" + orderIds + ") GROUP BY pay_type_id ORDER BY pay_type_id", payParams.toArray())) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("count", OrderService.intOf(row.get("pay_count")));
            item.put("payed", OrderService.intOf(row.get("payed")));
            // Only paid records count, and a pay type with none is absent from the map.
            income.put(OrderService.intOf(row.get("pay_type_id")), item);
        }
        Map<String, Object> payInfo = new LinkedHashMap<>();
        payInfo.put("inComePayItemMap", income);
        // Charge items, cashier pay items, dish categories and member lists are always empty.
        payInfo.put("chargePayItemMap", new LinkedHashMap<>());

        Map<String, Object> vipInfo = new LinkedHashMap<>();
        vipInfo.put("incomeList", new ArrayList<>());
        vipInfo.put("refundList", new ArrayList<>());
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("rotaOrderInfo", orderInfo);
        result.put("rotaPrivilegeInfo", privilegeInfo);
        result.put("rotaRefundInfo", refundInfo);
        result.put("rotaPayInfo", payInfo);
        result.put("rotaPrintCashierPayItemList", new ArrayList<>());
        result.put("rotaDishCategoryInfoList", new ArrayList<>());
        // Uses the same checked-out condition and parameters to compute the per-dish totals.
        result.put("rotaDishSummaryInfoList", dishSummary(checkedOut, params));
        result.put("rotaVipInfo", vipInfo);
        return result;
    }

    /**
     * 一组已结账订单（orders 的条件 checkedOut 及其参数）的菜品汇总：各菜品的份数与金额
     */
    public List<Map<String, Object>> dishSummary(String checkedOut, Object[] params) {
        // One entry per dish_id in ascending order; MAX(name) picks a single name when an id's
        // rows carry different names, and count and amount sum the rows of every checked-out
        // order.
        List<Map<String, Object>> dishSummary = new ArrayList<>();
        for (Map<String, Object> row : store.query("SELECT dish_id, MAX(name) AS name, SUM(count) AS dish_count, SUM(total_price) AS amount "
                + "FROM order_dish WHERE order_id IN (SELECT order_id FROM orders WHERE " + checkedOut + ") GROUP BY dish_id ORDER BY dish_id",
                params)) {
            Map<String, Object> dish = new LinkedHashMap<>();
            dish.put("dishId", OrderService.longOf(row.get("dish_id")));
            dish.put("dishName", row.get("name"));
            dish.put("count", OrderService.intOf(row.get("dish_count")));
            dish.put("amount", OrderService.intOf(row.get("amount")));
            dishSummary.add(dish);
        }
        return dishSummary;
    }
}
