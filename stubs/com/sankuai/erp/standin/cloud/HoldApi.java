// Stand-in for local-server paths that the local server's WebModule does not map: the snack order hold and
// restore of the cart (framework/service/http/OrderBasicsApi: hold, fetch, count, delete).
package com.sankuai.erp.standin.cloud;

import com.google.gson.JsonObject;

import java.util.UUID;

/**
 * 快餐挂单：挂起当前订单（订单版本加一）、取单（取回并移出挂单）、挂单数、按第三方流水号删除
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
            int orderVersion = (order.has("orderVersion") ? order.get("orderVersion").getAsInt() : 0) + 1;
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
    }
}
