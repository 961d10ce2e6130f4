// Stand-in for local-server paths that the local server's WebModule does not map: the snack order hold and
// restore of the cart (framework/service/http/OrderBasicsApi: hold, fetch, count, delete, order update, the
// open orders a scan-to-pay payment may settle; OrderThriftApi: the held orders' list; the self-check's fix of the
// orders an older version held on the device, cashier/component/net/RxLocalServerCloudService), and the cart's dish urge
// and retreat (framework/service/http/DishOperateApi). The held order itself is the local server's (its
// OrderService keeps id and version).
package com.sankuai.erp.standin.cloud;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sankuai.erp.framework.enums.PayTypeEnum;
import com.sankuai.erp.framework.service.to.sanck.OrderDishSummaryTO;
import com.sankuai.erp.framework.service.to.sanck.SnackHoldSummaryRespThrift;
import com.sankuai.erp.framework.service.to.sanck.SnackHoldSummaryTO;
import com.sankuai.sjst.api.order.OrderQueryController;
import com.sankuai.sjst.ls.to.Status;
import com.sankuai.sjst.order.service.OrderService;
import com.sankuai.sjst.platform.common.ExceptionCode;
import com.sankuai.sjst.platform.common.LocalServerException;
import com.sankuai.sjst.print.service.IPrintReceiptService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 快餐挂单：挂起当前订单（订单版本加一）、取单（取回并移出挂单）、挂单数、按第三方流水号删除、存单列表；催菜、退菜
 */
final class HoldApi {

    /**
     * 挂单不存在
     */
    static final int HOLD_NOT_EXIST = 41001;

    /**
     * 收银端的订单状态：未结账
     */
    static final int APP_UNCHECKOUT = 100;

    private static final Gson GSON = new Gson();

    private HoldApi() {
    }

    static void register(CloudServlet servlet) {
        CloudServlet.Handler holdOrder = call -> {
            JsonObject order = call.body();
            String orderId = order.has("orderId") && !order.get("orderId").isJsonNull() ? order.get("orderId").getAsString() : null;
            if (orderId == null || orderId.isEmpty()) {
                // 新订单第一次挂单：由本地服务给出订单号
                orderId = UUID.randomUUID().toString();
                order.addProperty("orderId", orderId);
            }
            int orderVersion = hold(call.local(OrderService.class), orderId, order);
            order.addProperty("orderVersion", orderVersion);
            call.store.remove(CloudStore.SNACK_HOLDS, "orderId", orderId);
            call.store.add(CloudStore.SNACK_HOLDS, CloudStore.row("orderId", orderId, "order", order, "held", true,
                    "thirdSerialNo", order.has("orderBase") && order.getAsJsonObject("orderBase").has("thirdSerialNo")
                            ? order.getAsJsonObject("orderBase").get("thirdSerialNo") : null,
                    "modifyTime", System.currentTimeMillis()));
            return CloudStore.row("orderId", orderId, "orderVersion", orderVersion, "changeOddment", 0);
        };
        servlet.route("POST", "/api/v1/order/snack/hold", holdOrder);
        // 自检时修复存单（cashier/snackfix/SnackFixHelper）：旧版收银端存在本机的挂单，照挂单交给本地服务
        servlet.route("POST", "/api/v1/pos/snack/hold/fixData", holdOrder);
        servlet.route("GET", "/api/v1/order/snack/fetch", call -> {
            JsonObject hold = call.store.find(CloudStore.SNACK_HOLDS, "orderId", call.query("orderId"));
            if (hold == null) {
                throw new CloudServlet.Refused(HOLD_NOT_EXIST, "挂单不存在");
            }
            // 取回的单移出挂单，其内容留着：再取（收银端由它载入订单的变化）仍答
            call.store.update(CloudStore.SNACK_HOLDS, "orderId", call.query("orderId"), CloudStore.row("held", false));
            // 挂着的单带上本地服务中订单此后的变化：版本、登录的会员与会员支付（替换挂单时的会员储值）
            JsonObject order = hold.getAsJsonObject("order");
            String orderId = call.query("orderId");
            OrderService orders = call.local(OrderService.class);
            Map<String, Object> local = orders.store().queryOne("SELECT order_version FROM orders WHERE order_id = ?", orderId);
            if (local != null) {
                order.addProperty("orderVersion", OrderService.intOf(local.get("order_version")));
                order.add("orderVip", GSON.toJsonTree(call.local(OrderQueryController.class).vipInfo(orderId)));
                JsonArray pays = new JsonArray();
                for (JsonElement pay : list(order, "orderPays")) {
                    if (number(pay.getAsJsonObject(), "payTypeId") != PayTypeEnum.CRM_STORE_PAY.getTypeId()) {
                        pays.add(pay);
                    }
                }
                for (Map<String, Object> pay : orders.store().query("SELECT p.* FROM order_pay p JOIN order_vip_pay v ON v.pay_id = p.id "
                        + "WHERE p.order_id = ? AND p.status = ? ORDER BY p.id", orderId, OrderService.PAY_PAID)) {
                    pays.add(CloudStore.row("id", pay.get("id"), "orderId", orderId, "payTypeId", pay.get("pay_type_id"),
                            "payTypeName", pay.get("pay_type_name"), "payed", pay.get("payed"), "tradeNo", pay.get("trade_no"),
                            "status", OrderService.PAY_PAID + OrderService.APP_PAY_STATUS_DIFF));
                }
                order.add("orderPays", pays);
            }
            return order;
        });
        servlet.route("GET", "/api/v1/order/snack/hold/count", call -> call.store.list(CloudStore.SNACK_HOLDS, "held", true).size());
        servlet.route("POST", "/api/v1/order/snack/delete", call -> call.store.remove(CloudStore.SNACK_HOLDS, "thirdSerialNo",
                call.query("thirdSerialNo")) > 0);
        // 订单更新（正餐单、挂单改动后）：本地服务中的订单版本须相同（不在本地服务中的 3001），应收取 orderBase.amount，
        // 加一后答新版本；挂着的单换成送来的内容
        servlet.route("POST", "/api/v1/order/update", call -> {
            JsonObject order = call.body();
            if (!order.has("orderId") || order.get("orderId").isJsonNull()) {
                throw new CloudServlet.Refused(4000, "缺少订单");
            }
            String orderId = order.get("orderId").getAsString();
            JsonObject orderBase = order.has("orderBase") && order.get("orderBase").isJsonObject() ? order.getAsJsonObject("orderBase")
                    : new JsonObject();
            OrderService orders = call.local(OrderService.class);
            int version = orders.store().inTransaction(() -> {
                Map<String, Object> local = orders.getOrder(orderId);
                if (OrderService.intOf(local.get("status")) != OrderService.STATUS_ORDERED) {
                    throw new LocalServerException(ExceptionCode.ORDER_ALREADY_CHECKOUT);
                }
                orders.checkVersion(local, number(order, "orderVersion"));
                orders.store().update("UPDATE orders SET amount = ? WHERE order_id = ?", number(orderBase, "amount"), orderId);
                return orders.touch(orderId);
            });
            if (call.store.find(CloudStore.SNACK_HOLDS, "orderId", orderId) != null) {
                order.addProperty("orderVersion", version);
                call.store.update(CloudStore.SNACK_HOLDS, "orderId", orderId, CloudStore.row("order", order,
                        "modifyTime", System.currentTimeMillis()));
            }
            return version;
        });
        // 台卡支付匹配的订单：本地服务中未结账的订单，待付（应收减已收）等于付款额的为匹配；收银端把支付方式名放在 orderId、
        // 付款额放在 orderVersion 中送来
        servlet.route("GET", "/api/v1/order/decca/orders", call -> {
            int payAmount = call.intQuery("orderVersion", 0);
            JsonArray matched = new JsonArray();
            JsonArray unMatched = new JsonArray();
            for (Map<String, Object> order : call.local(OrderService.class).store().query("SELECT * FROM orders WHERE status = ? "
                    + "ORDER BY created_time", OrderService.STATUS_ORDERED)) {
                int amount = OrderService.intOf(order.get("amount"));
                int received = OrderService.intOf(order.get("received"));
                (amount - received == payAmount ? matched : unMatched).add(CloudStore.row("orderId", order.get("order_id"),
                        "orderVersion", OrderService.intOf(order.get("order_version")), "status", APP_UNCHECKOUT,
                        "businessType", OrderService.intOf(order.get("business_type")), "tableNo", order.get("table_id"),
                        "customerCount", OrderService.intOf(order.get("customer_count")), "amount", amount, "receivable", amount,
                        "payed", received, "changeOddment", received - amount));
            }
            return CloudStore.row("tradeNo", call.query("tradeNo"), "payAmount", payAmount, "payTypeName", call.query("orderId"),
                    "matchedList", matched, "unMatchedList", unMatched);
        });
        // 催菜、退菜（DishOperateApi）：订单版本须相同，加一后答新版本，并给后厨一个打印任务；退菜还从订单（本地服务中的）
        // 与挂单的菜品中减去退的份数
        servlet.route("POST", "/api/v1/order/dish/urge", call -> operate(call, "dishUrge"));
        servlet.route("POST", "/api/v1/order/dish/retreat", call -> {
            int version = operate(call, "dishRetreat");
            String orderId = call.body().get("orderId").getAsString();
            retreat(call.local(OrderService.class), orderId, call.body());
            JsonObject hold = call.store.find(CloudStore.SNACK_HOLDS, "orderId", orderId);
            if (hold != null) {
                JsonObject order = hold.getAsJsonObject("order");
                JsonArray dishes = new JsonArray();
                for (JsonElement element : list(order, "orderDishes")) {
                    JsonObject dish = element.getAsJsonObject();
                    for (JsonElement item : list(call.body(), "dishList")) {
                        if (dish.has("dishNo") && dish.get("dishNo").equals(item.getAsJsonObject().get("dishNo"))) {
                            dish.addProperty("count", number(dish, "count") - number(item.getAsJsonObject(), "count"));
                        }
                    }
                    if (number(dish, "count") > 0) {
                        dishes.add(dish);
                    }
                }
                order.add("orderDishes", dishes);
                order.addProperty("orderVersion", version);
                call.store.update(CloudStore.SNACK_HOLDS, "orderId", orderId, CloudStore.row("order", order));
            }
            return version;
        });
        // 存单列表（Thrift）：每个挂单的金额（订单的 amount，没有时为菜品之和）、已付、修改时间与菜品
        servlet.route("POST", "/api/v1/order/snack/hold/list/v2", call -> {
            List<SnackHoldSummaryTO> holdList = new ArrayList<>();
            for (JsonObject hold : call.store.list(CloudStore.SNACK_HOLDS, "held", true)) {
                JsonObject order = hold.getAsJsonObject("order");
                List<OrderDishSummaryTO> dishList = new ArrayList<>();
                int dishAmount = 0;
                for (JsonElement element : list(order, "orderDishes")) {
                    JsonObject dish = element.getAsJsonObject();
                    int count = number(dish, "count");
                    dishAmount += number(dish, "price") * count;
                    dishList.add(new OrderDishSummaryTO().setId(number(dish, "skuId")).setCount(count).setPrice(number(dish, "price"))
                            .setName(dish.has("name") && !dish.get("name").isJsonNull() ? dish.get("name").getAsString() : null));
                }
                int payed = 0;
                for (JsonElement pay : list(order, "orderPays")) {
                    payed += number(pay.getAsJsonObject(), "payed");
                }
                JsonObject orderBase = order.has("orderBase") && order.get("orderBase").isJsonObject() ? order.getAsJsonObject("orderBase")
                        : new JsonObject();
                holdList.add(SnackHoldSummaryTO.builder().orderId(hold.get("orderId").getAsString())
                        .amount(number(orderBase, "amount") > 0 ? number(orderBase, "amount") : dishAmount).payed(payed)
                        .modifyTime(hold.get("modifyTime").getAsLong()).dishList(dishList).build());
            }
            return new SnackHoldSummaryRespThrift().setStatus(new Status(200, null)).setHoldList(holdList);
        });
    }

    /**
     * 本地服务中的订单：第一次挂单时新建（版本 1），再挂单时版本须与库中相同并加一、应收换成送来的；返回新版本
     */
    private static int hold(OrderService orders, String orderId, JsonObject order) {
        JsonObject orderBase = order.has("orderBase") && order.get("orderBase").isJsonObject()
                ? order.getAsJsonObject("orderBase") : new JsonObject();
        return orders.store().inTransaction(() -> {
            if (orders.store().queryOne("SELECT order_id FROM orders WHERE order_id = ?", orderId) == null) {
                return OrderService.intOf(orders.ensureOrder(orderId, OrderService.BUSINESS_SNACK, null, number(orderBase, "amount"),
                        null).get("order_version"));
            }
            orders.checkVersion(orders.getOrder(orderId), number(order, "orderVersion"));
            // 再挂单时订单换成送来的内容：应收随之更新
            orders.store().update("UPDATE orders SET amount = ? WHERE order_id = ?", number(orderBase, "amount"), orderId);
            return orders.touch(orderId);
        });
    }

    /**
     * 菜品操作：订单（本地服务中的）版本须相同，加一；给后厨一个该类的打印任务；返回新版本
     */
    private static int operate(CloudServlet.Call call, String receiptType) throws CloudServlet.Refused {
        JsonObject operation = call.body();
        if (!operation.has("orderId") || operation.get("orderId").isJsonNull() || !list(operation, "dishList").iterator().hasNext()) {
            throw new CloudServlet.Refused(4000, "缺少订单或菜品");
        }
        OrderService orders = call.local(OrderService.class);
        String orderId = operation.get("orderId").getAsString();
        int version = orders.store().inTransaction(() -> {
            orders.checkVersion(orders.getOrder(orderId), number(operation, "orderVersion"));
            return orders.touch(orderId);
        });
        PrintApi.nameDishes(orders.store(), operation);
        call.local(IPrintReceiptService.class).printReceipt(receiptType, operation);
        return version;
    }

    /**
     * 订单已下单的菜品（收银端的菜品号）减去退的份数，应收减去其金额；退完的菜品移出订单
     */
    private static void retreat(OrderService orders, String orderId, JsonObject operation) {
        orders.store().inTransaction(() -> {
            for (Map<String, Object> dish : orders.store().query("SELECT * FROM order_dish WHERE order_id = ? AND detail IS NOT NULL",
                    orderId)) {
                JsonElement dishNo = GSON.fromJson((String) dish.get("detail"), JsonObject.class).get("dishNo");
                for (JsonElement item : list(operation, "dishList")) {
                    if (dishNo != null && dishNo.equals(item.getAsJsonObject().get("dishNo"))) {
                        int count = Math.min(number(item.getAsJsonObject(), "count"), OrderService.intOf(dish.get("count")));
                        int amount = count * OrderService.intOf(dish.get("price"));
                        orders.store().update("UPDATE order_dish SET count = count - ?, total_price = total_price - ? WHERE id = ?",
                                count, amount, dish.get("id"));
                        orders.store().update("UPDATE orders SET amount = amount - ? WHERE order_id = ?", amount, orderId);
                    }
                }
            }
            return orders.store().update("DELETE FROM order_dish WHERE order_id = ? AND count <= 0", orderId);
        });
    }

    private static Iterable<JsonElement> list(JsonObject object, String key) {
        return object.has(key) && object.get(key).isJsonArray() ? object.getAsJsonArray(key) : new ArrayList<>();
    }

    private static int number(JsonObject object, String key) {
        return object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsInt() : 0;
    }
}
