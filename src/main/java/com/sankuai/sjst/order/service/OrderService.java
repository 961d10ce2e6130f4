/*
 * Reads and writes orders, their dishes, campaigns and payments through LocalStore. checkout is
 * the main path: inside one store transaction it creates the order if needed, rejects a
 * checked-out or stale order, adds only dishes not yet stored, clears held dishes, replaces
 * offline payments, recomputes the received total and, when that covers the amount, marks the
 * order checked out and bumps its version. The other public methods are building blocks that
 * callers combine in the same way. Rows come back as maps keyed by column name, and numeric
 * columns are read through intOf and longOf.
 */
package com.sankuai.sjst.order.service;

import com.google.gson.Gson;
import com.sankuai.sjst.ls.to.checkout.CheckoutTO;
import com.sankuai.sjst.ls.to.checkout.OrderDishTO;
import com.sankuai.sjst.ls.to.checkout.OrderPayTO;
import com.sankuai.sjst.ls.to.checkout.OrderResultTO;
import com.sankuai.sjst.ls.to.order.OrderCampaignTOThrift;
import com.sankuai.sjst.ls.to.order.OrderDishTOThrift;
import com.sankuai.sjst.platform.common.ExceptionCode;
import com.sankuai.sjst.platform.common.LocalServerException;
import com.sankuai.sjst.platform.db.LocalStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * 订单与支付的存取（orders、order_dish、order_campaign、order_pay 表），金额均为分
 */
@Singleton
public class OrderService {

    /**
     * 订单状态：已下单、已结账、已退单
     */
    public static final int STATUS_ORDERED = 1;
    public static final int STATUS_CHECKOUT = 2;
    public static final int STATUS_BACK = 3;

    /**
     * 业务类型：快餐、正餐、自助
     */
    public static final int BUSINESS_SNACK = 1;
    public static final int BUSINESS_DINNER = 2;
    public static final int BUSINESS_SELF = 3;

    /**
     * 支付状态：待支付、已支付、退款中、已取消
     */
    public static final int PAY_PRE = 1;
    /**
     * Only payments in this status count toward received in refreshReceived, and savePays stores
     * every new payment with it.
     */
    public static final int PAY_PAID = 2;
    public static final int PAY_REFUNDING = 3;
    public static final int PAY_CANCELLED = 4;

    /**
     * 收银端的支付状态比本地的大一：支付中、已支付、退款中、已退款
     */
    public static final int APP_PAY_STATUS_DIFF = 1;

    /**
     * One shared Gson for the detail JSON columns; Gson instances are thread-safe, which this
     * singleton service relies on.
     */
    private static final Gson GSON = new Gson();

    @Inject
    LocalStore store;

    public LocalStore store() {
        return store;
    }

    /**
     * 查询订单，不存在时抛出 ORDER_NOT_EXIST
     */
    public Map<String, Object> getOrder(String orderId) {
        // Null is rejected before querying, so callers get PARAM_ERROR rather than
        // ORDER_NOT_EXIST.
        if (orderId == null) {
            throw new LocalServerException(ExceptionCode.PARAM_ERROR, "orderId");
        }
        Map<String, Object> order = store.queryOne("SELECT * FROM orders WHERE order_id = ?", orderId);
        if (order == null) {
            throw new LocalServerException(ExceptionCode.ORDER_NOT_EXIST);
        }
        return order;
    }

    /**
     * 订单不存在时新建（已下单状态）
     */
    public Map<String, Object> ensureOrder(String orderId, int businessType, String tableId, int amount, Integer operatorId) {
        if (orderId == null) {
            throw new LocalServerException(ExceptionCode.PARAM_ERROR, "orderId");
        }
        Map<String, Object> order = store.queryOne("SELECT * FROM orders WHERE order_id = ?", orderId);
        // A new order starts at version 1 with nothing received, and its created and modify times
        // share one timestamp.
        if (order == null) {
            long now = System.currentTimeMillis();
            store.insert("INSERT INTO orders (order_id, business_type, table_id, status, order_version, amount, received, "
                            + "operator_id, created_time, modify_time) VALUES (?, ?, ?, ?, 1, ?, 0, ?, ?, ?)",
                    orderId, businessType, tableId, STATUS_ORDERED, amount, operatorId, now, now);
            // The order is read back so the caller gets every column as stored, including ones
            // this insert does not set.
            order = getOrder(orderId);
        }
        return order;
    }

    /**
     * 客户端带了版本（非 0）且与库中不同时拒绝
     */
    public void checkVersion(Map<String, Object> order, int orderVersion) {
        // Example: a client version of 0 skips the check; a client version of 4 against a stored 5
        // throws ORDER_VERSION_ERROR. A null order_version column reads as 0, so any non-zero
        // client version is then rejected.
        if (orderVersion != 0 && orderVersion != intOf(order.get("order_version"))) {
            throw new LocalServerException(ExceptionCode.ORDER_VERSION_ERROR);
        }
    }

    /**
     * 订单版本加一，返回新版本
     */
    public int touch(String orderId) {
        // The increment happens in SQL, then the order is read back to return the stored value,
        // e.g. version 5 returns 6; an id that matches no row throws ORDER_NOT_EXIST on the read.
        store.update("UPDATE orders SET order_version = order_version + 1, modify_time = ? WHERE order_id = ?",
                System.currentTimeMillis(), orderId);
        return intOf(getOrder(orderId).get("order_version"));
    }

    /**
     * Inserts one order_dish row per dish, all with the same timestamp, taking total_price from
     * OrderDishTO.total(); a null list adds nothing.
     */
    public void addDishes(String orderId, List<OrderDishTO> dishes) {
        if (dishes == null) {
            return;
        }
        long now = System.currentTimeMillis();
        for (OrderDishTO dish : dishes) {
            store.insert("INSERT INTO order_dish (order_id, dish_id, name, price, count, total_price, detail, created_time) "
                    + "VALUES (?, ?, ?, ?, ?, ?, ?, ?)", orderId, dish.dishId, dish.name, dish.price, dish.count,
                    dish.total(), dish.detail, now);
        }
    }

    /**
     * 结账送来的是订单的全部菜品：已在订单中的（菜品号为本地的菜品 id，或是下单时收银端的菜品号）不再加入
     */
    private List<OrderDishTO> newDishes(String orderId, List<OrderDishTO> dishes) {
        if (dishes == null) {
            // Null passes through, so addDishes then adds nothing.
            return null;
        }
        // For each stored dish, two keys are collected: its row id as text and, when a detail JSON
        // is present, the dishNo inside it.
        List<String> held = new ArrayList<>();
        for (Map<String, Object> row : store.query("SELECT id, detail FROM order_dish WHERE order_id = ?", orderId)) {
            held.add(String.valueOf(row.get("id")));
            if (row.get("detail") != null) {
                held.add(GSON.fromJson((String) row.get("detail"), OrderDishTOThrift.class).dishNo);
            }
        }
        List<OrderDishTO> result = new ArrayList<>();
        for (OrderDishTO dish : dishes) {
            // A dish without a dishNo is always added. Example: a stored row with id 17 means an
            // incoming dish numbered "17" is skipped.
            if (dish.dishNo == null || !held.contains(dish.dishNo)) {
                result.add(dish);
            }
        }
        return result;
    }

    /**
     * 订单上正餐暂存的菜品（order_hold）不再暂存：已下单、结账、撤单、并入另一订单或换成新暂存的
     */
    public void dropHold(String orderId) {
        store.update("DELETE FROM order_hold WHERE order_id = ?", orderId);
    }

    /**
     * 订单优惠（收银端的 Thrift 结构）存为其 JSON，读回时原样返回
     */
    public void addCampaigns(String orderId, List<OrderCampaignTOThrift> campaigns) {
        if (campaigns == null) {
            return;
        }
        long now = System.currentTimeMillis();
        // The status is copied into its own column alongside the full JSON of the campaign.
        for (OrderCampaignTOThrift campaign : campaigns) {
            store.insert("INSERT INTO order_campaign (order_id, status, detail, created_time) VALUES (?, ?, ?, ?)", orderId,
                    campaign.status, GSON.toJson(campaign), now);
        }
    }

    public List<OrderCampaignTOThrift> campaigns(String orderId) {
        List<OrderCampaignTOThrift> campaigns = new ArrayList<>();
        // Rows are read in id order, so campaigns come back in insertion order, and setId
        // overwrites each parsed campaign's id with its row id.
        for (Map<String, Object> row : store.query("SELECT * FROM order_campaign WHERE order_id = ? ORDER BY id", orderId)) {
            campaigns.add(GSON.fromJson((String) row.get("detail"), OrderCampaignTOThrift.class).setId(longOf(row.get("id"))));
        }
        return campaigns;
    }

    /**
     * The status comes from the caller, not from the payment; online, type and the trade number
     * are copied from the payment as given.
     */
    public long addPay(String orderId, OrderPayTO pay, int status) {
        long now = System.currentTimeMillis();
        return store.insert("INSERT INTO order_pay (order_id, pay_type_id, pay_type_name, payed, status, online, trade_no, "
                        + "created_time, modify_time, type) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", orderId, pay.payTypeId,
                pay.payTypeName, pay.payed, status, pay.online, pay.tradeNo, now, now, pay.type);
    }

    /**
     * 存下收银端送来的支付：收银端每次送来订单的全部线下支付且不知其 id，故替换已存的线下支付（id 在 pays 中的、
     * 会员支付不动）；没有 id 的支付加入
     */
    public void savePays(String orderId, List<OrderPayTO> pays) {
        // params holds the orderId first, then each non-zero payment id, so the placeholders built
        // below line up with it; pays must not be null, which checkout checks.
        List<Object> params = new ArrayList<>();
        params.add(orderId);
        for (OrderPayTO pay : pays) {
            if (pay.id != 0) {
                params.add(pay.id);
            }
        }
        // Example: payments with ids 5, 0 and 9 give params [orderId, 5, 9] and append " AND id
        // NOT IN (?, ?)"; with no ids the clause is left out, so every offline payment not in
        // order_vip_pay is deleted. Online payments are never deleted here.
        store.update("DELETE FROM order_pay WHERE order_id = ? AND online = FALSE AND id NOT IN (SELECT pay_id FROM order_vip_pay)"
                + (params.size() == 1 ? "" : " AND id NOT IN (" + String.join(", ", Collections.nCopies(params.size() - 1, "?")) + ")"),
                params.toArray());
        // Only payments without an id are inserted, each as PAY_PAID; payments that keep their id
        // are neither inserted nor updated.
        for (OrderPayTO pay : pays) {
            if (pay.id == 0) {
                addPay(orderId, pay, PAY_PAID);
            }
        }
    }

    /**
     * 订单已支付的金额，并写回 received
     */
    public int refreshReceived(String orderId) {
        // Only PAY_PAID rows are summed, so refunding and cancelled payments drop out: paid 3000
        // and 500 plus a cancelled 200 give 3500.
        int received = (int) store.queryLong("SELECT SUM(payed) FROM order_pay WHERE order_id = ? AND status = ?",
                orderId, PAY_PAID);
        store.update("UPDATE orders SET received = ? WHERE order_id = ?", received, orderId);
        return received;
    }

    /**
     * 结账：订单不存在时按请求新建；加入菜品（正餐暂存的菜品随之不再暂存），存下支付（线下支付替换已存的），已收不少于应收时置为已结账
     */
    public OrderResultTO checkout(int businessType, CheckoutTO checkoutTO, Integer operatorId) {
        if (checkoutTO == null) {
            throw new LocalServerException(ExceptionCode.PARAM_ERROR, "body");
        }
        // An amount of 0 is taken as not sent: when orderBase is present, both the amount and the
        // customer count come from it, replacing any customerCount in the request.
        if (checkoutTO.amount == 0 && checkoutTO.orderBase != null) {
            checkoutTO.amount = checkoutTO.orderBase.receivable;
            checkoutTO.customerCount = checkoutTO.orderBase.customerCount;
        }
        // Every read and write below runs inside one store transaction, and the lambda's result is
        // returned.
        return store.inTransaction(() -> {
            Map<String, Object> order = ensureOrder(checkoutTO.orderId, businessType, checkoutTO.tableId,
                    checkoutTO.amount, operatorId);
            // An order that is already checked out is rejected before its version is compared.
            if (intOf(order.get("status")) == STATUS_CHECKOUT) {
                throw new LocalServerException(ExceptionCode.ORDER_ALREADY_CHECKOUT);
            }
            checkVersion(order, checkoutTO.orderVersion);
            // Dishes are filtered against the stored ones before any are added, so resent dishes
            // whose number matches a stored row are not added twice.
            addDishes(checkoutTO.orderId, newDishes(checkoutTO.orderId, checkoutTO.orderDishes));
            dropHold(checkoutTO.orderId);
            if (checkoutTO.orderPays != null) {
                savePays(checkoutTO.orderId, checkoutTO.orderPays);
            }
            // Recomputed after savePays so the total includes the payments just stored; e.g.
            // amount 5000 with 3000 paid throws PAY_NOT_ENOUGH with 5000 and 3000 in the message.
            int received = refreshReceived(checkoutTO.orderId);
            if (received < checkoutTO.amount) {
                throw new LocalServerException(ExceptionCode.PAY_NOT_ENOUGH, checkoutTO.amount, received);
            }
            long now = System.currentTimeMillis();
            // The version bump is part of this same statement; order_type is stored as null when
            // orderBase is missing or its type is 0, and oddment is 0 without orderBase.
            store.update("UPDATE orders SET status = ?, amount = ?, customer_count = ?, operator_id = ?, checkout_time = ?, "
                            + "order_version = order_version + 1, modify_time = ?, order_type = ?, oddment = ? WHERE order_id = ?", STATUS_CHECKOUT,
                    checkoutTO.amount, checkoutTO.customerCount, operatorId, now, now,
                    checkoutTO.orderBase == null || checkoutTO.orderBase.type == 0 ? null : checkoutTO.orderBase.type,
                    checkoutTO.orderBase == null ? 0 : checkoutTO.orderBase.oddment, checkoutTO.orderId);
            // The order is read back after the update, so the result shows the new version and
            // status.
            return result(checkoutTO.orderId);
        });
    }

    /**
     * 订单当前的版本、状态与金额
     */
    public OrderResultTO result(String orderId) {
        Map<String, Object> order = getOrder(orderId);
        OrderResultTO result = new OrderResultTO();
        result.orderId = orderId;
        result.orderVersion = intOf(order.get("order_version"));
        result.status = intOf(order.get("status"));
        result.amount = intOf(order.get("amount"));
        result.received = intOf(order.get("received"));
        // Change is what was paid beyond the amount and is never negative: 6000 received on 5000
        // gives 1000, and 4000 received gives 0.
        result.change = Math.max(0, result.received - result.amount);
        return result;
    }

    /**
     * 订单的对外格式
     */
    public static Map<String, Object> toOrderBase(Map<String, Object> order) {
        // LinkedHashMap keeps the keys in the order they are put; values pass through unchanged,
        // and a column missing from the row becomes null.
        Map<String, Object> base = new LinkedHashMap<>();
        base.put("orderId", order.get("order_id"));
        base.put("orderVersion", order.get("order_version"));
        base.put("businessType", order.get("business_type"));
        base.put("tableId", order.get("table_id"));
        base.put("status", order.get("status"));
        base.put("amount", order.get("amount"));
        base.put("received", order.get("received"));
        base.put("customerCount", order.get("customer_count"));
        base.put("operatorId", order.get("operator_id"));
        base.put("createdTime", order.get("created_time"));
        base.put("checkoutTime", order.get("checkout_time"));
        return base;
    }

    public static int intOf(Object value) {
        // Accepts any Number the store returns, such as Long or Integer, and maps null to 0; a
        // non-numeric value throws ClassCastException.
        return value == null ? 0 : ((Number) value).intValue();
    }

    public static long longOf(Object value) {
        return value == null ? 0L : ((Number) value).longValue();
    }
}
