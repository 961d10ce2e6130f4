/*
 * Changes open dinner orders: hold, revoke, customer count, staleness check, merge and dish
 * transfer. Every changing endpoint runs in one store transaction. It first calls openOrder, which
 * requires the order to be in ordered status and, when a version is given, to match it. It then
 * rewrites rows in orders, order_hold, order_dish, order_pay or order_campaign, and ends with
 * orderService.touch to advance the version. Dishes are found by the client's dish number through
 * dishRow, which reads the JSON detail column for rows that have one and uses the row id
 * otherwise.
 */
package com.sankuai.sjst.api.order;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sankuai.erp.framework.service.to.DinnerHoldOrderTO;
import com.sankuai.erp.framework.service.to.ModifyOrderTO;
import com.sankuai.erp.framework.service.to.OperationDishItemTO;
import com.sankuai.erp.framework.service.to.TransferDishTO;
import com.sankuai.sjst.ls.annotation.RequestMapping;
import com.sankuai.sjst.ls.annotation.RequestMethod;
import com.sankuai.sjst.order.service.OrderService;
import com.sankuai.sjst.platform.common.ExceptionCode;
import com.sankuai.sjst.platform.common.LocalServerException;
import com.sankuai.sjst.platform.db.LocalStore;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * 正餐订单的改动（收银端 OrderBasicsApi、TableApi）：暂存、撤单、改人数、订单是否已被修改、并单、转菜
 */
@RequestMapping(path = "/api/v1")
public class OrderOperationController {

    /**
     * 订单状态：已撤单、已并入另一订单（本地服务的，接在 OrderService 的状态之后）
     */
    public static final int STATUS_REVOKED = 4;
    /**
     * These statuses are written by revoke and merge. Because neither equals STATUS_ORDERED,
     * openOrder then rejects a revoked or merged order with ORDER_CLOSED.
     */
    public static final int STATUS_MERGED = 5;

    /**
     * Serializes held dishes into order_hold.content and reads and rewrites the order_dish.detail
     * JSON.
     */
    private static final Gson GSON = new Gson();

    @Inject
    OrderService orderService;

    /**
     * 正餐暂存：订单上暂存（未下单）的菜品换成送来的（order_hold），订单备注也换成送来的，订单版本加一
     */
    @RequestMapping(method = RequestMethod.POST, name = "正餐暂存", path = "/order/dinner/hold")
    public boolean hold(DinnerHoldOrderTO holdTO) {
        if (holdTO == null) {
            throw new LocalServerException(ExceptionCode.PARAM_ERROR, "body");
        }
        LocalStore store = orderService.store();
        return store.inTransaction(() -> {
            openOrder(holdTO.getOrderId(), holdTO.getOrderVersion());
            // The earlier held content is dropped before the insert so that the new snapshot takes
            // its place instead of sitting beside it.
            orderService.dropHold(holdTO.getOrderId());
            // The content is the sent dish list as JSON. OrderThriftController.info reads it back
            // as an OrderDishTOThrift array and marks those dishes as held.
            store.update("INSERT INTO order_hold (order_id, content, modify_time) VALUES (?, ?, ?)", holdTO.getOrderId(),
                    GSON.toJson(holdTO.getOrderDishes()), System.currentTimeMillis());
            // The comment is overwritten with whatever was sent, so a null comment clears the
            // stored one.
            store.update("UPDATE orders SET comment = ? WHERE order_id = ?", holdTO.getComment(), holdTO.getOrderId());
            orderService.touch(holdTO.getOrderId());
            return true;
        });
    }

    /**
     * 撤单：未结账、没有已付支付的订单置为已撤单，版本加一，返回新版本
     */
    @RequestMapping(method = RequestMethod.POST, name = "撤单", path = "/order/revoke")
    public int revoke(String orderId, int orderVersion, String reason) {
        LocalStore store = orderService.store();
        return store.inTransaction(() -> {
            openOrder(orderId, orderVersion);
            // Any pay row in PAY_PAID status blocks the revoke; pay rows in other statuses do not
            // count.
            if (store.queryLong("SELECT COUNT(*) FROM order_pay WHERE order_id = ? AND status = ?", orderId, OrderService.PAY_PAID) > 0) {
                throw new LocalServerException(ExceptionCode.ORDER_HAS_PAY);
            }
            store.update("UPDATE orders SET status = ? WHERE order_id = ?", STATUS_REVOKED, orderId);
            // The held, unordered dishes of a revoked order are discarded along with it.
            orderService.dropHold(orderId);
            return orderService.touch(orderId);
        });
    }

    /**
     * 修改就餐人数，版本加一
     */
    @RequestMapping(method = RequestMethod.POST, name = "修改就餐人数", path = "/order/customer/number")
    public boolean customerNumber(ModifyOrderTO modifyTO) {
        if (modifyTO == null) {
            throw new LocalServerException(ExceptionCode.PARAM_ERROR, "body");
        }
        LocalStore store = orderService.store();
        return store.inTransaction(() -> {
            openOrder(modifyTO.getOrderId(), modifyTO.getOrderVersion());
            // The customer number is stored as sent, with no range check.
            store.update("UPDATE orders SET customer_count = ? WHERE order_id = ?", modifyTO.getCustomerNumber(), modifyTO.getOrderId());
            orderService.touch(modifyTO.getOrderId());
            return true;
        });
    }

    /**
     * 订单是否已被修改：库中的版本与收银端的不同
     */
    @RequestMapping(method = RequestMethod.GET, name = "订单是否已被修改", path = "/order/changed")
    public boolean changed(String orderId, int orderVersion) {
        // Compares the stored order_version with the client's. True means the client's copy is
        // stale. No status check is made here, so closed orders can be asked about too.
        return OrderService.intOf(orderService.getOrder(orderId).get("order_version")) != orderVersion;
    }

    /**
     * 并单：目标订单（多个时以逗号分隔）的菜品、优惠、支付、应收与人数并入主订单，目标订单置为已并单；返回主订单的新版本
     */
    @RequestMapping(method = RequestMethod.POST, name = "并单", path = "/order/merge")
    public int merge(String orderId, int orderVersion, String targetOrderId) {
        // Rejected before the transaction opens, so an empty target list never touches the main
        // order.
        if (targetOrderId == null || targetOrderId.isEmpty()) {
            throw new LocalServerException(ExceptionCode.PARAM_ERROR, "targetOrderId");
        }
        LocalStore store = orderService.store();
        return store.inTransaction(() -> {
            openOrder(orderId, orderVersion);
            // "B,C" merges B and then C into the main order. Each target is checked with version
            // 0, so only its status is checked. With a duplicate such as "B,B", the second pass
            // finds B already merged and openOrder throws ORDER_CLOSED.
            for (String target : targetOrderId.split(",")) {
                Map<String, Object> merged = openOrder(target, 0);
                // This check comes after openOrder. A target equal to the main order passes the
                // status check and is only rejected here.
                if (target.equals(orderId)) {
                    throw new LocalServerException(ExceptionCode.PARAM_ERROR, "targetOrderId");
                }
                // Dishes, pays and campaigns of the target are re-pointed to the main order by
                // rewriting order_id.
                store.update("UPDATE order_dish SET order_id = ? WHERE order_id = ?", orderId, target);
                store.update("UPDATE order_pay SET order_id = ? WHERE order_id = ?", orderId, target);
                store.update("UPDATE order_campaign SET order_id = ? WHERE order_id = ?", orderId, target);
                // The values come from the target row read before its amount was zeroed. Example:
                // main order 5000 with 2 guests plus target 3000 with 3 guests gives 8000 with 5
                // guests.
                store.update("UPDATE orders SET amount = amount + ?, customer_count = customer_count + ? WHERE order_id = ?",
                        OrderService.intOf(merged.get("amount")), OrderService.intOf(merged.get("customer_count")), orderId);
                // The target's amount and received are zeroed so its money, now on the main order,
                // is not counted twice.
                store.update("UPDATE orders SET status = ?, amount = 0, received = 0 WHERE order_id = ?", STATUS_MERGED, target);
                orderService.dropHold(target);
                orderService.touch(target);
            }
            // Runs once after every target's pays have been moved onto the main order.
            orderService.refreshReceived(orderId);
            return orderService.touch(orderId);
        });
    }

    /**
     * 转菜：菜品（按菜品号）的份数移到目标桌台的订单（桌台上未结账的正餐订单按开单先后，第 virtualNum 个，
     * 0 为主订单），两单的应收随之增减、版本加一；返回转走的份数
     */
    @RequestMapping(method = RequestMethod.POST, name = "转菜", path = "/dish/transfer")
    public int transferDish(TransferDishTO transferTO) {
        if (transferTO == null || transferTO.getDishList() == null || transferTO.getDishList().isEmpty()) {
            throw new LocalServerException(ExceptionCode.PARAM_ERROR, "dishList");
        }
        LocalStore store = orderService.store();
        return store.inTransaction(() -> {
            String orderId = transferTO.getOrderId();
            openOrder(orderId, transferTO.getOrderVersion());
            // Lists the target table's open dinner orders, oldest first, using id to break ties.
            // table_id is stored as text, so the numeric table id is converted with
            // String.valueOf.
            List<Map<String, Object>> tableOrders = store.query("SELECT order_id FROM orders WHERE table_id = ? AND status = ? "
                    + "AND business_type = ? ORDER BY created_time, id", String.valueOf(transferTO.getTargetTableId()),
                    OrderService.STATUS_ORDERED, OrderService.BUSINESS_DINNER);
            if (tableOrders.isEmpty()) {
                throw new LocalServerException(ExceptionCode.TABLE_HAS_NO_ORDER);
            }
            // The virtual number is clamped into the list. With 3 orders on the table, 5 picks
            // index 2 and -1 picks index 0.
            String target = (String) tableOrders.get(Math.min(Math.max(0, transferTO.getTargetTableVirtualNum()),
                    tableOrders.size() - 1)).get("order_id");
            // This happens when the clamped pick lands on the source order itself, for example
            // when the target table is the source order's own table.
            if (target.equals(orderId)) {
                throw new LocalServerException(ExceptionCode.PARAM_ERROR, "targetTableId");
            }
            int moved = 0;
            int amount = 0;
            for (OperationDishItemTO item : transferTO.getDishList()) {
                Map<String, Object> dish = dishRow(orderId, item.getDishNo());
                int count = OrderService.intOf(dish.get("count"));
                int price = OrderService.intOf(dish.get("price"));
                // A requested count of 0 or less means the whole row. Otherwise the request is
                // capped at the row's count. For a row of 5, a request of 7 moves all 5, and a
                // request of 2 moves 2.
                int move = item.getCount() <= 0 ? count : Math.min(item.getCount(), count);
                // When the whole row moves, every row in the source order is scanned. Besides the
                // dish itself, rows whose detail names this dish number as parentDishNo (side
                // dishes and set-meal children) move too. Each moved row adds its own total_price
                // to the amount moved.
                if (move == count) {
                    // 整份转走：连同配菜、套餐子菜（父菜品号为该菜品的行）
                    for (Map<String, Object> row : store.query("SELECT * FROM order_dish WHERE order_id = ?", orderId)) {
                        if (row.get("id").equals(dish.get("id")) || item.getDishNo().equals(string(detail(row), "parentDishNo"))) {
                            store.update("UPDATE order_dish SET order_id = ? WHERE id = ?", target, row.get("id"));
                            amount += OrderService.intOf(row.get("total_price"));
                        }
                    }
                } else {
                    // A partial move splits the row. The source keeps count - move, and the totals
                    // are recomputed as price times count. Example: price 1800, count 5, move 2
                    // leaves 3 copies at 5400 and inserts 2 copies at 3600 on the target. Child
                    // rows stay on the source in this case.
                    store.update("UPDATE order_dish SET count = ?, total_price = ?, detail = ? WHERE id = ?", count - move,
                            price * (count - move), withCount(dish, count - move, price), dish.get("id"));
                    store.insert("INSERT INTO order_dish (order_id, dish_id, name, price, count, total_price, detail, created_time) "
                            + "VALUES (?, ?, ?, ?, ?, ?, ?, ?)", target, dish.get("dish_id"), dish.get("name"), price, move, price * move,
                            withCount(dish, move, price), dish.get("created_time"));
                    amount += price * move;
                }
                // Counts only the requested dishes' copies; child rows moved along with them are
                // not added.
                moved += move;
            }
            // Only the orders' amount columns move. The received column of both orders is left
            // unchanged.
            store.update("UPDATE orders SET amount = amount - ? WHERE order_id = ?", amount, orderId);
            store.update("UPDATE orders SET amount = amount + ? WHERE order_id = ?", amount, target);
            orderService.touch(orderId);
            orderService.touch(target);
            return moved;
        });
    }

    /**
     * 未结账（已下单）的订单；版本非 0 时须与库中相同
     */
    private Map<String, Object> openOrder(String orderId, int orderVersion) {
        Map<String, Object> order = orderService.getOrder(orderId);
        int status = OrderService.intOf(order.get("status"));
        // A checked-out order gets its own error code. Every other non-ordered status, such as
        // revoked or merged, gets ORDER_CLOSED.
        if (status == OrderService.STATUS_CHECKOUT) {
            throw new LocalServerException(ExceptionCode.ORDER_ALREADY_CHECKOUT);
        }
        if (status != OrderService.STATUS_ORDERED) {
            throw new LocalServerException(ExceptionCode.ORDER_CLOSED);
        }
        orderService.checkVersion(order, orderVersion);
        return order;
    }

    /**
     * 订单中菜品号为 dishNo 的菜品行：收银端 Thrift 下单的行（有 detail）按其中的菜品号，其余按本地的 id
     */
    private Map<String, Object> dishRow(String orderId, String dishNo) {
        // Rows are scanned in id order, so if two rows share a dish number the earlier one is
        // used. A detail without dishNo yields null and never matches. No match throws PARAM_ERROR
        // naming the dish number.
        for (Map<String, Object> dish : orderService.store().query("SELECT * FROM order_dish WHERE order_id = ? ORDER BY id", orderId)) {
            String no = dish.get("detail") == null ? String.valueOf(dish.get("id")) : string(detail(dish), "dishNo");
            if (no != null && no.equals(dishNo)) {
                return dish;
            }
        }
        throw new LocalServerException(ExceptionCode.PARAM_ERROR, "dishNo " + dishNo);
    }

    private static JsonObject detail(Map<String, Object> dish) {
        // A missing detail becomes an empty object, so lookups through string return null instead
        // of failing.
        return dish.get("detail") == null ? new JsonObject() : GSON.fromJson((String) dish.get("detail"), JsonObject.class);
    }

    /**
     * 菜品行的 detail 改为 count 份，没有 detail 时为 null
     */
    private static String withCount(Map<String, Object> dish, int count, int price) {
        // Rows created without detail keep no detail after being split.
        if (dish.get("detail") == null) {
            return null;
        }
        JsonObject detail = detail(dish);
        // Only count and totalPrice are rewritten. All other keys in the stored JSON are kept, so
        // the split row still carries its dishNo and parentDishNo.
        detail.addProperty("count", count);
        detail.addProperty("totalPrice", price * count);
        return detail.toString();
    }

    private static String string(JsonObject object, String key) {
        // A missing key or a JSON null gives null. A number is returned as text, so 12 gives "12".
        return object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsString() : null;
    }
}
