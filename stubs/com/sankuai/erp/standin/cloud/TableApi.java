// Stand-in for local-server paths that the local server's WebModule does not map: the app's TableApi
// (framework/service/http/TableApi: table metadata, open, load by id, clear) and the dish selling-off
// calls of RxLocalServerService.
package com.sankuai.erp.standin.cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.UUID;

/**
 * 桌台：区域与桌台、开台、按桌台 id 查询、清台
 */
final class TableApi {

    /**
     * 桌台状态（与 TableStatusEnum 相同）
     */
    static final int FREE = 1;
    static final int OPENING = 2;

    private TableApi() {
    }

    static void register(CloudServlet servlet) {
        // 所有区域与桌台
        servlet.route("GET", "/api/v1/pos/tables/metadata", call -> {
            JsonArray areas = new JsonArray();
            JsonArray tables = new JsonArray();
            for (JsonObject area : call.store.list(CloudStore.AREAS, null, null)) {
                JsonArray areaTables = new JsonArray();
                for (JsonObject table : call.store.list(CloudStore.TABLES, "areaId", area.get("id").getAsInt())) {
                    JsonObject to = tableTO(table, area);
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
            JsonObject changes = CloudStore.row("status", OPENING,
                    "customerCount", open.has("customer") ? open.get("customer").getAsInt() : 0,
                    "createdTime", System.currentTimeMillis(), "currentOrderId", UUID.randomUUID().toString());
            return tableTO(call.store.update(CloudStore.TABLES, "id", tableId, changes), area(call, table));
        });
        // 按桌台 id 查询
        servlet.route("GET", "/api/v1/pos/tables/loadByTableId", call -> {
            JsonObject table = table(call, call.intQuery("tableId", 0));
            JsonArray tables = new JsonArray();
            tables.add(tableTO(table, area(call, table)));
            return tables;
        });
        // 沽清：按沽清对象（entryId、是否套餐）写入或改写
        servlet.route("POST", "/api/v2/pos/dish/updateSellingOff", call -> {
            JsonElement sellingOffs = call.body().get("sellingOffs");
            if (sellingOffs == null || !sellingOffs.isJsonArray()) {
                throw new CloudServlet.Refused(4000, "缺少沽清项");
            }
            for (JsonElement item : sellingOffs.getAsJsonArray()) {
                JsonObject sellingOff = item.getAsJsonObject();
                String key = sellingOff.get("entryId").getAsString() + ":"
                        + (sellingOff.has("combo") && sellingOff.get("combo").getAsBoolean());
                sellingOff.addProperty("modifyTime", System.currentTimeMillis());
                sellingOff.addProperty("key", key);
                sellingOff.remove("id");
                if (call.store.update(CloudStore.SELLING_OFFS, "key", key, sellingOff) == null) {
                    call.store.add(CloudStore.SELLING_OFFS, sellingOff);
                }
            }
            return true;
        });
        // 所有沽清项
        servlet.route("GET", "/api/v1/pos/dish/sellingOff", call -> {
            JsonArray sellingOffs = new JsonArray();
            for (JsonObject sellingOff : call.store.list(CloudStore.SELLING_OFFS, null, null)) {
                sellingOff.remove("key");
                sellingOffs.add(sellingOff);
            }
            return sellingOffs;
        });
        // 清台：桌台回到空闲，按桌台 id 返回
        servlet.route("POST", "/api/v2/table/clear", call -> {
            int tableId = call.body().has("tableId") ? call.body().get("tableId").getAsInt() : 0;
            JsonObject table = table(call, tableId);
            JsonObject changes = CloudStore.row("status", FREE, "customerCount", 0);
            changes.add("currentOrderId", JsonNull.INSTANCE);
            changes.add("createdTime", JsonNull.INSTANCE);
            JsonObject cleared = new JsonObject();
            cleared.add(String.valueOf(tableId), tableTO(call.store.update(CloudStore.TABLES, "id", tableId, changes),
                    area(call, table)));
            return cleared;
        });
    }

    private static JsonObject table(CloudServlet.Call call, int tableId) throws CloudServlet.Refused {
        JsonObject table = call.store.find(CloudStore.TABLES, "id", tableId);
        if (table == null) {
            throw new CloudServlet.Refused(3004, "桌台不存在");
        }
        return table;
    }

    private static JsonObject area(CloudServlet.Call call, JsonObject table) {
        return call.store.find(CloudStore.AREAS, "id", table.get("areaId").getAsInt());
    }

    private static JsonObject tableTO(JsonObject table, JsonObject area) {
        JsonObject to = CloudStore.row("tableId", table.get("id").getAsInt(), "name", table.get("name").getAsString(),
                "areaId", table.get("areaId").getAsInt(), "areaName", area == null ? null : area.get("name").getAsString(),
                "seats", table.get("seats").getAsInt(), "status", table.get("status").getAsInt(), "virtualNum", 0,
                "customerCount", table.has("customerCount") ? table.get("customerCount").getAsInt() : 0);
        for (String key : new String[]{"createdTime", "currentOrderId"}) {
            if (table.has(key) && !table.get(key).isJsonNull()) {
                to.add(key, table.get(key));
            }
        }
        return to;
    }
}
