// Stand-in for the maker's cloud: the waimai (delivery platform) calls of the app: orders
// (waimai/platform/api/ApiOrderService) and binding the shop to its platform shop (ApiBossService). Orders come in from the platform's customers, which the
// stand-in has not: they are rows of its store (WM_ORDERS), put there by the caller of the store.
package com.sankuai.erp.standin.cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 外卖订单：新单拉取、列表、详情、接单、拒单、配送、取消与退款的处理、各状态数量
 */
final class WaimaiApi {

    /**
     * 订单状态（与 OrderDetailTO 的状态文字相同）
     */
    static final int NEW = 1000;
    static final int ACCEPTED = 1100;
    static final int DELIVERING = 1200;
    static final int DONE = 1300;
    static final int CANCELED = 1400;

    static final int PAGE_SIZE = 20;

    /**
     * 对取消或退款申请的答复
     */
    static final String AGREE = "AGREE";
    static final String REJECT = "REJECT";

    private WaimaiApi() {
    }

    static void register(CloudServlet servlet) {
        registerShop(servlet);
        // time 之后的新单，以及待处理的取消与退款申请
        servlet.route("GET", "/api/v2/wm/orders/new", call -> {
            long time = call.query("time") == null ? 0 : Long.parseLong(call.query("time"));
            JsonArray newOrders = new JsonArray();
            JsonArray cancelOrders = new JsonArray();
            JsonArray refundOrders = new JsonArray();
            for (JsonObject order : call.store.list(CloudStore.WM_ORDERS, null, null)) {
                if (order.get("status").getAsInt() == NEW && order.get("orderTime").getAsLong() > time) {
                    newOrders.add(detail(order));
                }
                if (flag(order, "cancelApplied")) {
                    cancelOrders.add(detail(order));
                }
                if (flag(order, "refundApplied")) {
                    refundOrders.add(detail(order));
                }
            }
            JsonObject result = new JsonObject();
            result.add("newOrders", newOrders);
            result.add("cancelOrders", cancelOrders);
            result.add("refundOrders", refundOrders);
            return result;
        });
        // 订单列表：按状态筛选（0 为全部），按页（页号从 1 起）
        servlet.route("GET", "/api/v3/wm/orders", call -> {
            int status = call.intQuery("orderStatus", call.intQuery("status", 0));
            List<JsonObject> orders = status == 0 ? call.store.list(CloudStore.WM_ORDERS, null, null)
                    : call.store.list(CloudStore.WM_ORDERS, "status", status);
            int from = Math.min(orders.size(), (Math.max(1, call.intQuery("pageNo", 1)) - 1) * PAGE_SIZE);
            JsonArray page = new JsonArray();
            for (JsonObject order : orders.subList(from, Math.min(orders.size(), from + PAGE_SIZE))) {
                page.add(detail(order));
            }
            return page;
        });
        // 待处理的取消与退款申请
        servlet.route("GET", "/api/v2/wm/orders/refundandcancel", call -> {
            JsonArray orders = new JsonArray();
            for (JsonObject order : call.store.list(CloudStore.WM_ORDERS, null, null)) {
                if (flag(order, "cancelApplied") || flag(order, "refundApplied")) {
                    orders.add(detail(order));
                }
            }
            return orders;
        });
        servlet.route("GET", "/api/v1/wm/orders/id/{id}", call -> detail(order(call, call.pathParam("id"))));
        // 接单：只有待接单的能接
        servlet.route("POST", "/api/v2/wm/orders/confirmation", call -> {
            JsonArray results = new JsonArray();
            JsonElement orders = call.body().get("orders");
            for (JsonElement item : orders == null ? new JsonArray() : orders.getAsJsonArray()) {
                String orderId = item.getAsJsonObject().get("orderId").getAsString();
                JsonObject order = call.store.find(CloudStore.WM_ORDERS, "orderId", orderId);
                boolean success = order != null && order.get("status").getAsInt() == NEW;
                if (success) {
                    call.store.update(CloudStore.WM_ORDERS, "orderId", orderId, CloudStore.row("status", ACCEPTED));
                }
                results.add(CloudStore.row("orderId", orderId, "success", success, "status",
                        CloudStore.row("code", success ? 0 : 4090, "msg", success ? "" : "订单不是待接单状态")));
            }
            return results;
        });
        // 拒单
        servlet.route("PUT", "/api/v3/wm/orders/rejection", call -> {
            String orderId = call.body().get("orderId").getAsString();
            JsonObject order = order(call, orderId);
            boolean success = order.get("status").getAsInt() == NEW;
            if (success) {
                call.store.update(CloudStore.WM_ORDERS, "orderId", orderId, CloudStore.row("status", CANCELED,
                        "rejectReason", call.body().has("reason") ? call.body().get("reason") : null));
            }
            return CloudStore.row("orderId", orderId, "success", success, "status",
                    CloudStore.row("code", success ? 0 : 4090, "msg", success ? "" : "订单不是待接单状态"));
        });
        // 发配送、自配送送达
        servlet.route("PUT", "/api/v2/wm/orders/delivery", call -> move(call, ACCEPTED, DELIVERING));
        servlet.route("PUT", "/api/v2/wm/orders/delivery/ok", call -> move(call, DELIVERING, DONE));
        // 同意或拒绝取消、退款
        servlet.route("PUT", "/api/v1/wm/orders/cancel/confirmation", call -> answer(call, "cancelApplied", AGREE,
                CloudStore.row("status", CANCELED)));
        servlet.route("PUT", "/api/v1/wm/orders/cancel/rejection", call -> answer(call, "cancelApplied", REJECT, new JsonObject()));
        servlet.route("PUT", "/api/v2/wm/orders/refund/confirmation", call -> answer(call, "refundApplied", AGREE,
                CloudStore.row("refunded", true)));
        servlet.route("PUT", "/api/v2/wm/orders/refund/rejection", call -> answer(call, "refundApplied", REJECT, new JsonObject()));
        // 取消与退款申请的数量：待处理、已同意、已拒绝
        servlet.route("GET", "/api/v2/wm/orders/refundandcancel/count", call -> {
            int hold = 0;
            int agree = 0;
            int reject = 0;
            for (JsonObject order : call.store.list(CloudStore.WM_ORDERS, null, null)) {
                hold += (flag(order, "cancelApplied") ? 1 : 0) + (flag(order, "refundApplied") ? 1 : 0);
                for (String key : new String[]{"cancelAppliedAnswer", "refundAppliedAnswer"}) {
                    String answer = order.has(key) ? order.get(key).getAsString() : "";
                    agree += AGREE.equals(answer) ? 1 : 0;
                    reject += REJECT.equals(answer) ? 1 : 0;
                }
            }
            return CloudStore.row("ALL", hold + agree + reject, "HOLD", hold, "AGREE", agree, "REJECT", reject);
        });
        // RotaCloudApi.getTakeoutInfo: 交班时段内下的外卖单（不含已取消）与其中已完成的，金额为分
        servlet.route("GET", "/api/v1/wm/orders/statistics", call -> {
            long begin = Long.parseLong(call.query("beginTime"));
            long end = Long.parseLong(call.query("endTime"));
            int count = 0;
            long payed = 0;
            int completeCount = 0;
            long completePayed = 0;
            for (JsonObject order : call.store.list(CloudStore.WM_ORDERS, null, null)) {
                long orderTime = order.get("orderTime").getAsLong();
                int status = order.get("status").getAsInt();
                if (orderTime < begin || orderTime > end || status == CANCELED) {
                    continue;
                }
                long cents = Math.round((order.has("payed") ? order.get("payed").getAsDouble() : 0) * 100);
                count++;
                payed += cents;
                if (status == DONE) {
                    completeCount++;
                    completePayed += cents;
                }
            }
            return CloudStore.row("orderCount", count, "sumPayed", payed, "completeOrderCount", completeCount,
                    "completeSumPayed", completePayed, "completeSumAmount", completePayed, "completeReceivable", completePayed);
        });
        // 各状态的订单数
        servlet.route("GET", "/api/v2/wm/orders/aggregate", call -> {
            Map<Integer, Integer> counts = new TreeMap<>();
            for (JsonObject order : call.store.list(CloudStore.WM_ORDERS, null, null)) {
                counts.merge(order.get("status").getAsInt(), 1, Integer::sum);
            }
            JsonArray statuses = new JsonArray();
            for (Map.Entry<Integer, Integer> count : counts.entrySet()) {
                statuses.add(CloudStore.row("status", count.getKey(), "count", count.getValue()));
            }
            return statuses;
        });
    }

    /**
     * 外卖门店：绑定、解绑、是否已绑、门店信息、营业状态
     */
    private static void registerShop(CloudServlet servlet) {
        servlet.route("POST", "/api/waimai/v1/bindWM", call -> {
            JsonObject shop = call.body();
            if (!shop.has("wpoiId") || shop.get("wpoiId").getAsString().isEmpty()) {
                throw new CloudServlet.Refused(4000, "请选择外卖门店");
            }
            call.store.remove(CloudStore.WM_SHOPS, "poiId", CloudStore.POI_ID);
            shop.addProperty("poiId", CloudStore.POI_ID);
            shop.addProperty("isOpen", 1);
            shop.remove("id");
            call.store.add(CloudStore.WM_SHOPS, shop);
            return CloudStore.row("result", true);
        });
        servlet.route("POST", "/api/waimai/v1/unbindWM", call -> {
            if (call.store.remove(CloudStore.WM_SHOPS, "poiId", CloudStore.POI_ID) == 0) {
                throw new CloudServlet.Refused(4004, "未绑定外卖门店");
            }
            return "";
        });
        servlet.route("GET", "/api/waimai/v2/bizacct", call -> call.store.find(CloudStore.WM_SHOPS, "poiId", CloudStore.POI_ID) != null);
        servlet.route("GET", "/api/v1/waimai/poiInfo", call -> {
            JsonObject shop = shop(call);
            return CloudStore.row("name", shop.has("name") ? shop.get("name").getAsString() : "",
                    "address", shop.has("address") ? shop.get("address").getAsString() : "",
                    "phone", shop.has("phone") ? shop.get("phone").getAsString() : "", "isOpen", shop.get("isOpen").getAsInt());
        });
        // 营业、休息（表单参数 status）
        servlet.route("PUT", "/api/v1/waimai/poiStatus", call -> {
            shop(call);
            call.store.update(CloudStore.WM_SHOPS, "poiId", CloudStore.POI_ID,
                    CloudStore.row("isOpen", Integer.parseInt(call.query("status"))));
            return true;
        });
    }

    private static JsonObject shop(CloudServlet.Call call) throws CloudServlet.Refused {
        JsonObject shop = call.store.find(CloudStore.WM_SHOPS, "poiId", CloudStore.POI_ID);
        if (shop == null) {
            throw new CloudServlet.Refused(4004, "未绑定外卖门店");
        }
        return shop;
    }

    private static JsonObject order(CloudServlet.Call call, String orderId) throws CloudServlet.Refused {
        JsonObject order = orderId == null ? null : call.store.find(CloudStore.WM_ORDERS, "orderId", orderId);
        if (order == null) {
            throw new CloudServlet.Refused(4004, "订单不存在");
        }
        return order;
    }

    /**
     * 订单从 from 状态到 to 状态；不在 from 状态时拒绝
     */
    private static boolean move(CloudServlet.Call call, int from, int to) throws CloudServlet.Refused {
        String orderId = call.body().has("orderId") ? call.body().get("orderId").getAsString() : null;
        if (order(call, orderId).get("status").getAsInt() != from) {
            throw new CloudServlet.Refused(4090, "订单状态已变化");
        }
        call.store.update(CloudStore.WM_ORDERS, "orderId", orderId, CloudStore.row("status", to));
        return true;
    }

    /**
     * 处理一项申请（取消或退款）：清掉申请，记下答复，写入 changes
     */
    private static boolean answer(CloudServlet.Call call, String applied, String answer, JsonObject changes)
            throws CloudServlet.Refused {
        String orderId = call.body().has("orderId") ? call.body().get("orderId").getAsString() : null;
        if (!flag(order(call, orderId), applied)) {
            throw new CloudServlet.Refused(4090, "没有待处理的申请");
        }
        changes.addProperty(applied, false);
        changes.addProperty(applied + "Answer", answer);
        call.store.update(CloudStore.WM_ORDERS, "orderId", orderId, changes);
        return true;
    }

    private static boolean flag(JsonObject order, String key) {
        return order.has(key) && order.get(key).getAsBoolean();
    }

    /**
     * 店内一行订单到 OrderDetailTO 的形式
     */
    private static JsonObject detail(JsonObject order) {
        JsonObject wmOrder = CloudStore.row("id", order.get("id").getAsLong(),
                "businessType", order.has("businessType") ? order.get("businessType").getAsInt() : 1,
                "status", order.get("status").getAsInt(), "orderTime", order.get("orderTime").getAsLong(),
                "comment", order.has("comment") ? order.get("comment").getAsString() : "",
                "payed", order.has("payed") ? order.get("payed").getAsFloat() : 0f,
                "poiName", order.has("poiName") ? order.get("poiName").getAsString() : "");
        JsonObject detail = CloudStore.row("orderId", order.get("orderId").getAsString(), "order", wmOrder,
                "seqNo", order.has("seqNo") ? order.get("seqNo").getAsString() : "",
                "deliveryTime", order.has("deliveryTime") ? order.get("deliveryTime").getAsLong() : 0L);
        detail.add("dishes", order.has("dishes") ? order.get("dishes") : new JsonArray());
        return detail;
    }
}
