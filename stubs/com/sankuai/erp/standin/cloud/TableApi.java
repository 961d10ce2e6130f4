// Stand-in for local-server paths that the local server's WebModule does not map: the app's TableApi
// (framework/service/http/TableApi: table metadata, open, load by id, clear, transfer, merge) and the dish
// selling-off calls of component/stock/http/StockApi. The tables are the stand-in's; their orders are the
// local server's own (its OrderService, from the injector of the local server it answers for); an order revoked
// or merged there leaves its table as a cleared one does. Areas and tables are listed in the back office's order.
package com.sankuai.erp.standin.cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.inject.Injector;
import com.sankuai.sjst.LocalSocketServer;
import com.sankuai.sjst.api.order.OrderOperationController;
import com.sankuai.sjst.order.service.OrderService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 桌台：区域与桌台、开台、按桌台 id 查询、清台、换台、拼台；沽清。
 * 桌台上的订单在本地服务的库中（开台、拼台时建单，换台时改桌台与版本），桌台只记当前的订单号；开台后的状态（用餐中、已结账）由这张订单定。
 */
final class TableApi {

    /**
     * 桌台状态（与 TableStatusEnum 相同）：空闲、已开台（还没点菜）、用餐中（已下单）、已结账（待清台）。
     * 存下的只分空闲与开台，开台后的状态随本地服务中当前订单的菜与结账而定
     */
    static final int FREE = 1;
    static final int OPENING = 2;
    static final int EATING = 3;
    static final int PAYED = 4;

    /**
     * 沽清保存的状态（与 SellingOffTO 相同）：列表为空时为删除
     */
    static final int SELLING_OFF_DELETE = 2;

    private TableApi() {
    }

    static void register(CloudServlet servlet) {
        // 所有区域与桌台，按后台排的先后
        servlet.route("GET", "/api/v1/pos/tables/metadata", call -> {
            JsonArray areas = new JsonArray();
            JsonArray tables = new JsonArray();
            for (JsonObject area : TableAdminApi.ranked(call.store.list(CloudStore.AREAS, null, null))) {
                JsonArray areaTables = new JsonArray();
                for (JsonObject table : TableAdminApi.ranked(call.store.list(CloudStore.TABLES, "areaId", area.get("id").getAsInt()))) {
                    JsonObject to = tableTO(call, settled(call, table), area);
                    areaTables.add(to);
                    tables.add(to);
                }
                areas.add(CloudStore.row("areaId", area.get("id").getAsInt(), "name", area.get("name").getAsString(),
                        "tables", areaTables));
            }
            JsonObject info = new JsonObject();
            info.add("tableAreas", areas);
            info.add("tables", tables);
            return info;
        });
        // 开台：空闲的桌台才能开
        servlet.route("POST", "/api/v1/table/open", call -> {
            JsonObject open = call.body();
            int tableId = open.has("tableId") ? open.get("tableId").getAsInt() : 0;
            JsonObject table = table(call, tableId);
            if (table.get("status").getAsInt() != FREE) {
                throw new CloudServlet.Refused(3001, "桌台已开台");
            }
            int customer = open.has("customer") ? open.get("customer").getAsInt() : 0;
            String orderId = newOrder(call, table, customer);
            JsonObject changes = CloudStore.row("status", OPENING, "customerCount", customer,
                    "createdTime", System.currentTimeMillis(), "currentOrderId", orderId);
            return tableTO(call, call.store.update(CloudStore.TABLES, "id", tableId, changes), area(call, table));
        });
        // 按桌台 id 查询
        servlet.route("GET", "/api/v1/pos/tables/loadByTableId", call -> {
            JsonObject table = table(call, call.intQuery("tableId", 0));
            JsonArray tables = new JsonArray();
            tables.add(tableTO(call, table, area(call, table)));
            return tables;
        });
        // 沽清（StockApi.updateDishSellingOff）：收银端每次发来完整的沽清列表，替换存下的；status 为 2 时清空
        servlet.route("POST", "/api/v2/pos/dish/updateSellingOff", call -> {
            JsonObject sellingOffTO = call.body();
            JsonElement list = sellingOffTO.get("toSaveSellingOffList");
            boolean clear = sellingOffTO.has("status") && sellingOffTO.get("status").getAsInt() == SELLING_OFF_DELETE;
            if (!clear && (list == null || !list.isJsonArray())) {
                throw new CloudServlet.Refused(4000, "缺少沽清项");
            }
            call.store.remove(CloudStore.SELLING_OFFS, "poiId", CloudStore.POI_ID);
            for (JsonElement item : clear ? new JsonArray() : list.getAsJsonArray()) {
                JsonObject sellingOff = item.getAsJsonObject();
                sellingOff.addProperty("modifyTime", System.currentTimeMillis());
                sellingOff.addProperty("poiId", CloudStore.POI_ID);
                sellingOff.remove("id");
                call.store.add(CloudStore.SELLING_OFFS, sellingOff);
            }
            // 各 POS 重新拉取沽清（MessageEnum.DISH_SELLING_OFF）
            LocalSocketServer.announce("DISH_SELLING_OFF", null);
            return true;
        });
        // 所有沽清项
        servlet.route("GET", "/api/v1/pos/dish/sellingOff", call -> {
            JsonArray sellingOffs = new JsonArray();
            for (JsonObject sellingOff : call.store.list(CloudStore.SELLING_OFFS, null, null)) {
                sellingOff.remove("poiId");
                sellingOffs.add(sellingOff);
            }
            return sellingOffs;
        });
        // 清台（TableOperationTO 只带 orderId）：拼台的订单离开桌台；主订单离开时桌台回到空闲（还有拼台订单时由第一个接替），按桌台 id 返回
        servlet.route("POST", "/api/v2/table/clear", call -> {
            JsonObject table = tableOfOrder(call, string(call.body(), "orderId"));
            int tableId = table.get("id").getAsInt();
            String orderId = string(call.body(), "orderId");
            JsonObject changes = leave(table, orderId);
            dropIfEmpty(call, orderId);
            JsonObject cleared = new JsonObject();
            cleared.add(String.valueOf(tableId), tableTO(call, call.store.update(CloudStore.TABLES, "id", tableId, changes),
                    area(call, table)));
            return cleared;
        });
        // 换台：订单连同人数与开台时间移到空闲的目标桌台，原桌台空闲；订单版本加一
        servlet.route("POST", "/api/v1/table/transfer", call -> {
            JsonObject transfer = call.body();
            String orderId = string(transfer, "orderId");
            JsonObject source = tableOfOrder(call, orderId);
            JsonObject target = table(call, transfer.has("targetTableId") ? transfer.get("targetTableId").getAsInt() : 0);
            if (target.get("status").getAsInt() != FREE) {
                throw new CloudServlet.Refused(3001, "桌台已开台");
            }
            if (!orderId.equals(string(source, "currentOrderId"))) {
                throw new CloudServlet.Refused(3003, "拼台订单不能换台");
            }
            moveOrder(call, orderId, transfer.has("orderVersion") ? transfer.get("orderVersion").getAsInt() : 0, target);
            JsonObject moved = CloudStore.row("status", OPENING, "customerCount", source.get("customerCount").getAsInt(),
                    "createdTime", source.get("createdTime").getAsLong(), "currentOrderId", orderId);
            JsonObject freed = freed();
            if (virtualOrders(source).size() > 0) {
                // 拼台订单留在原桌台，第一个接替为主订单
                JsonArray rest = virtualOrders(source);
                JsonObject next = rest.remove(0).getAsJsonObject();
                freed = CloudStore.row("customerCount", next.get("customerCount").getAsInt(), "createdTime",
                        next.get("createdTime").getAsLong(), "currentOrderId", string(next, "orderId"), "virtualOrders", rest);
            }
            call.store.update(CloudStore.TABLES, "id", source.get("id").getAsInt(), freed);
            return tableTO(call, call.store.update(CloudStore.TABLES, "id", target.get("id").getAsInt(), moved), area(call, target));
        });
        // 拼台（MergeTableTO：桌台与人数）：已开台的桌台上再开一单，返回新订单所在的桌台
        servlet.route("POST", "/api/v1/table/merge", call -> {
            JsonObject merge = call.body();
            JsonObject table = table(call, merge.has("tableId") ? merge.get("tableId").getAsInt() : 0);
            if (table.get("status").getAsInt() == FREE) {
                throw new CloudServlet.Refused(3002, "桌台未开台");
            }
            JsonArray virtualOrders = virtualOrders(table);
            long now = System.currentTimeMillis();
            int customer = merge.has("customer") ? merge.get("customer").getAsInt() : 0;
            String orderId = newOrder(call, table, customer);
            virtualOrders.add(CloudStore.row("orderId", orderId, "customerCount", customer, "createdTime", now));
            JsonObject merged = call.store.update(CloudStore.TABLES, "id", table.get("id").getAsInt(),
                    CloudStore.row("virtualOrders", virtualOrders));
            JsonObject to = tableTO(call, merged, area(call, table));
            to.addProperty("currentOrderId", orderId);
            to.addProperty("orderVersion", orderVersion(call, orderId));
            to.addProperty("customerCount", customer);
            to.addProperty("createdTime", now);
            to.addProperty("virtualNum", virtualOrders.size());
            return to;
        });
    }

    /**
     * 订单所在的桌台（主订单或拼台订单）
     */
    private static JsonObject tableOfOrder(CloudServlet.Call call, String orderId) throws CloudServlet.Refused {
        for (JsonObject table : call.store.list(CloudStore.TABLES, null, null)) {
            if (orderId != null && orderId.equals(string(table, "currentOrderId"))) {
                return table;
            }
            for (JsonElement order : virtualOrders(table)) {
                if (orderId != null && orderId.equals(string(order.getAsJsonObject(), "orderId"))) {
                    return table;
                }
            }
        }
        throw new CloudServlet.Refused(3004, "桌台不存在");
    }

    /**
     * 订单离开桌台的改动：拼台的订单从拼台列表去掉；主订单离开时桌台回到空闲（还有拼台订单时由第一个接替）
     */
    private static JsonObject leave(JsonObject table, String orderId) {
        JsonArray virtualOrders = virtualOrders(table);
        JsonObject changes = new JsonObject();
        if (orderId.equals(string(table, "currentOrderId"))) {
            if (virtualOrders.size() > 0) {
                JsonObject next = virtualOrders.remove(0).getAsJsonObject();
                changes = CloudStore.row("currentOrderId", string(next, "orderId"), "customerCount",
                        next.get("customerCount").getAsInt(), "createdTime", next.get("createdTime").getAsLong());
            } else {
                changes = freed();
            }
        } else {
            for (int i = 0; i < virtualOrders.size(); i++) {
                if (orderId.equals(string(virtualOrders.get(i).getAsJsonObject(), "orderId"))) {
                    virtualOrders.remove(i);
                    break;
                }
            }
        }
        changes.add("virtualOrders", virtualOrders);
        return changes;
    }

    /**
     * 桌台跟随本地服务中的订单：已撤单、已并单的订单像清台一样离开桌台，返回（改过的）桌台；替身不在本地服务中运行时不变
     */
    private static JsonObject settled(CloudServlet.Call call, JsonObject table) throws CloudServlet.Refused {
        if (call.request.getServletContext().getAttribute(Injector.class.getName()) == null) {
            return table;
        }
        List<String> orderIds = new ArrayList<>();
        if (string(table, "currentOrderId") != null) {
            orderIds.add(string(table, "currentOrderId"));
        }
        for (JsonElement order : virtualOrders(table)) {
            orderIds.add(string(order.getAsJsonObject(), "orderId"));
        }
        for (String orderId : orderIds) {
            Map<String, Object> order = call.local(OrderService.class).store().queryOne("SELECT status FROM orders WHERE order_id = ?", orderId);
            int status = order == null ? 0 : OrderService.intOf(order.get("status"));
            if (status == OrderOperationController.STATUS_REVOKED || status == OrderOperationController.STATUS_MERGED) {
                table = call.store.update(CloudStore.TABLES, "id", table.get("id").getAsInt(), leave(table, orderId));
            }
        }
        return table;
    }

    /**
     * 空闲桌台的改动
     */
    private static JsonObject freed() {
        JsonObject changes = CloudStore.row("status", FREE, "customerCount", 0);
        for (String key : new String[]{"currentOrderId", "createdTime"}) {
            changes.add(key, JsonNull.INSTANCE);
        }
        return changes;
    }

    private static JsonArray virtualOrders(JsonObject table) {
        return table.has("virtualOrders") ? table.getAsJsonArray("virtualOrders").deepCopy() : new JsonArray();
    }

    private static String string(JsonObject object, String key) {
        return object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsString() : null;
    }

    private static JsonObject table(CloudServlet.Call call, int tableId) throws CloudServlet.Refused {
        JsonObject table = call.store.find(CloudStore.TABLES, "id", tableId);
        if (table == null) {
            throw new CloudServlet.Refused(3004, "桌台不存在");
        }
        return settled(call, table);
    }

    private static JsonObject area(CloudServlet.Call call, JsonObject table) {
        return call.store.find(CloudStore.AREAS, "id", table.get("areaId").getAsInt());
    }

    /**
     * 本地服务中为桌台新建的正餐订单（版本 1，记下桌台的名称与座位数），返回订单号
     */
    private static String newOrder(CloudServlet.Call call, JsonObject table, int customer) throws CloudServlet.Refused {
        OrderService orders = call.local(OrderService.class);
        String orderId = UUID.randomUUID().toString();
        orders.ensureOrder(orderId, OrderService.BUSINESS_DINNER, table.get("id").getAsString(), 0, null);
        orders.store().update("UPDATE orders SET customer_count = ?, table_name = ?, seats = ? WHERE order_id = ?", customer,
                table.get("name").getAsString(), table.get("seats").getAsInt(), orderId);
        return orderId;
    }

    /**
     * 订单换到目标桌台（连同其名称与座位数）：版本须与本地服务中的相同，加一
     */
    private static void moveOrder(CloudServlet.Call call, String orderId, int orderVersion, JsonObject table) throws CloudServlet.Refused {
        OrderService orders = call.local(OrderService.class);
        orders.store().inTransaction(() -> {
            orders.checkVersion(orders.getOrder(orderId), orderVersion);
            orders.store().update("UPDATE orders SET table_id = ?, table_name = ?, seats = ? WHERE order_id = ?",
                    table.get("id").getAsString(), table.get("name").getAsString(), table.get("seats").getAsInt(), orderId);
            return orders.touch(orderId);
        });
    }

    /**
     * 清台时还没点菜、没有支付的订单（只开了台）连同登录的会员作废
     */
    private static void dropIfEmpty(CloudServlet.Call call, String orderId) throws CloudServlet.Refused {
        OrderService orders = call.local(OrderService.class);
        if (orders.store().update("DELETE FROM orders WHERE order_id = ? AND status = ? AND NOT EXISTS (SELECT 1 FROM order_dish d "
                + "WHERE d.order_id = orders.order_id) AND NOT EXISTS (SELECT 1 FROM order_pay p WHERE p.order_id = orders.order_id)",
                orderId, OrderService.STATUS_ORDERED) > 0) {
            orders.store().update("DELETE FROM order_vip WHERE order_id = ?", orderId);
        }
    }

    /**
     * 本地服务中订单的版本，没有该订单时为 null
     */
    private static Integer orderVersion(CloudServlet.Call call, String orderId) throws CloudServlet.Refused {
        Map<String, Object> order = call.local(OrderService.class).store().queryOne("SELECT order_version FROM orders WHERE order_id = ?", orderId);
        return order == null ? null : OrderService.intOf(order.get("order_version"));
    }

    /**
     * 桌台的 TableTO；有当前订单时带上它在本地服务中的版本、状态与待付金额（替身不在本地服务中运行时不带）
     */
    private static JsonObject tableTO(CloudServlet.Call call, JsonObject table, JsonObject area) throws CloudServlet.Refused {
        JsonObject to = CloudStore.row("tableId", table.get("id").getAsInt(), "name", table.get("name").getAsString(),
                "areaId", table.get("areaId").getAsInt(), "areaName", area == null ? null : area.get("name").getAsString(),
                "seats", table.get("seats").getAsInt(), "status", table.get("status").getAsInt(),
                "customerCount", table.has("customerCount") ? table.get("customerCount").getAsInt() : 0,
                "virtualNum", table.has("virtualOrders") ? table.getAsJsonArray("virtualOrders").size() : 0);
        for (String key : new String[]{"createdTime", "currentOrderId"}) {
            if (table.has(key) && !table.get(key).isJsonNull()) {
                to.add(key, table.get(key));
            }
        }
        if (to.has("currentOrderId") && call.request.getServletContext().getAttribute(Injector.class.getName()) != null) {
            String orderId = to.get("currentOrderId").getAsString();
            Map<String, Object> order = call.local(OrderService.class).store().queryOne(
                    "SELECT order_version, status, amount, received FROM orders WHERE order_id = ?", orderId);
            to.addProperty("orderVersion", order == null ? null : OrderService.intOf(order.get("order_version")));
            to.addProperty("status", status(call, orderId, order));
            // 桌台上显示的待付金额：应收减已收
            to.addProperty("debt", order == null ? 0 : OrderService.intOf(order.get("amount")) - OrderService.intOf(order.get("received")));
        }
        return to;
    }

    /**
     * 开台的桌台按当前订单（order 为它在本地服务中的行，没有时为 null）的情况：已结账、已点菜（用餐中）或只开了台
     */
    private static int status(CloudServlet.Call call, String orderId, Map<String, Object> order) throws CloudServlet.Refused {
        if (order != null && OrderService.intOf(order.get("status")) == OrderService.STATUS_CHECKOUT) {
            return PAYED;
        }
        return call.local(OrderService.class).store().queryOne("SELECT id FROM order_dish WHERE order_id = ? LIMIT 1", orderId) != null ? EATING : OPENING;
    }
}
