// Stand-in for local-server paths that the local server's WebModule does not map: the snack order hold and
// restore of the cart (framework/service/http/OrderBasicsApi: hold, fetch, count, delete; OrderThriftApi: the
// held orders' list). The held order itself is the local server's (its OrderService keeps id and version).
package com.sankuai.erp.standin.cloud;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sankuai.erp.framework.service.to.sanck.OrderDishSummaryTO;
import com.sankuai.erp.framework.service.to.sanck.SnackHoldSummaryRespThrift;
import com.sankuai.erp.framework.service.to.sanck.SnackHoldSummaryTO;
import com.sankuai.sjst.ls.to.Status;
import com.sankuai.sjst.order.service.OrderService;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 快餐挂单：挂起当前订单（订单版本加一）、取单（取回并移出挂单）、挂单数、按第三方流水号删除、存单列表
 */
final class HoldApi {

    /**
     * 挂单不存在
     */
    static final int HOLD_NOT_EXIST = 41001;

    private HoldApi() {
    }

    static void register(CloudServlet servlet) {
        servlet.route("POST", "/api/v1/order/snack/hold", call -> {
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
            call.store.add(CloudStore.SNACK_HOLDS, CloudStore.row("orderId", orderId, "order", order,
                    "thirdSerialNo", order.has("orderBase") && order.getAsJsonObject("orderBase").has("thirdSerialNo")
                            ? order.getAsJsonObject("orderBase").get("thirdSerialNo") : null,
                    "modifyTime", System.currentTimeMillis()));
            return CloudStore.row("orderId", orderId, "orderVersion", orderVersion, "changeOddment", 0);
        });
        servlet.route("GET", "/api/v1/order/snack/fetch", call -> {
            JsonObject hold = call.store.find(CloudStore.SNACK_HOLDS, "orderId", call.query("orderId"));
            if (hold == null) {
                throw new CloudServlet.Refused(HOLD_NOT_EXIST, "挂单不存在");
            }
            call.store.remove(CloudStore.SNACK_HOLDS, "orderId", call.query("orderId"));
            return hold.get("order");
        });
        servlet.route("GET", "/api/v1/order/snack/hold/count", call -> call.store.list(CloudStore.SNACK_HOLDS, null, null).size());
        servlet.route("POST", "/api/v1/order/snack/delete", call -> call.store.remove(CloudStore.SNACK_HOLDS, "thirdSerialNo",
                call.query("thirdSerialNo")) > 0);
        // 存单列表（Thrift）：每个挂单的金额（订单的 amount，没有时为菜品之和）、已付、修改时间与菜品
        servlet.route("POST", "/api/v1/order/snack/hold/list/v2", call -> {
            List<SnackHoldSummaryTO> holdList = new ArrayList<>();
            for (JsonObject hold : call.store.list(CloudStore.SNACK_HOLDS, null, null)) {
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
     * 本地服务中的订单：第一次挂单时新建（版本 1），再挂单时版本须与库中相同并加一；返回新版本
     */
    private static int hold(OrderService orders, String orderId, JsonObject order) {
        return orders.store().inTransaction(() -> {
            if (orders.store().queryOne("SELECT order_id FROM orders WHERE order_id = ?", orderId) == null) {
                JsonObject orderBase = order.has("orderBase") && order.get("orderBase").isJsonObject()
                        ? order.getAsJsonObject("orderBase") : new JsonObject();
                return OrderService.intOf(orders.ensureOrder(orderId, OrderService.BUSINESS_SNACK, null, number(orderBase, "amount"),
                        null).get("order_version"));
            }
            orders.checkVersion(orders.getOrder(orderId), number(order, "orderVersion"));
            return orders.touch(orderId);
        });
    }

    private static Iterable<JsonElement> list(JsonObject object, String key) {
        return object.has(key) && object.get(key).isJsonArray() ? object.getAsJsonArray(key) : new ArrayList<>();
    }

    private static int number(JsonObject object, String key) {
        return object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsInt() : 0;
    }
}
