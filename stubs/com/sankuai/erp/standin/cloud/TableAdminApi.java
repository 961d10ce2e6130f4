// Stand-in for the maker's cloud: the boss back office's table-area and table calls
// (component/bosshd/netclient/BossApiService), on the same areas and tables that the POS table paths read,
// with the order of areas and of the tables in an area.
package com.sankuai.erp.standin.cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;

/**
 * 桌台管理：区域与桌台的查询、新增（也可按数量批量）、修改、删除
 */
final class TableAdminApi {

    /**
     * 一次批量新增的桌台数上限
     */
    static final int MAX_BATCH = 50;

    private TableAdminApi() {
    }

    static void register(CloudServlet servlet) {
        // 全部区域及其桌台
        servlet.bossRoute("GET", "/api/table/v1/area/all", call -> {
            JsonArray areas = new JsonArray();
            int rank = 0;
            for (JsonObject area : ranked(call.store.list(CloudStore.AREAS, null, null))) {
                JsonArray tables = new JsonArray();
                int tableRank = 0;
                for (JsonObject table : ranked(call.store.list(CloudStore.TABLES, "areaId", area.get("id").getAsInt()))) {
                    tables.add(CloudStore.row("id", table.get("id").getAsInt(), "areaId", area.get("id").getAsInt(),
                            "areaName", area.get("name").getAsString(), "name", table.get("name").getAsString(),
                            "seats", table.get("seats").getAsInt(), "rank", tableRank++));
                }
                JsonObject vo = CloudStore.row("areaId", area.get("id").getAsInt(), "name", area.get("name").getAsString(),
                        "rank", rank++);
                vo.add("tables", tables);
                areas.add(vo);
            }
            JsonObject resp = new JsonObject();
            resp.add("tableAreas", areas);
            return resp;
        });
        // 区域排序：按给出的 id 先后
        servlet.bossRoute("PUT", "/api/table/thrift/v1/area/sort", call -> {
            int rank = 0;
            for (JsonElement id : ids(call, "areaIds")) {
                if (call.store.update(CloudStore.AREAS, "id", id.getAsInt(), CloudStore.row("rank", rank++)) == null) {
                    throw new CloudServlet.Refused(4004, "区域不存在");
                }
            }
            return new JsonObject();
        });
        // 区域内桌台排序：按给出的 id 先后，桌台须在该区域
        servlet.bossRoute("PUT", "/api/table/thrift/v1/sort", call -> {
            int areaId = call.body().has("areaId") ? call.body().get("areaId").getAsInt() : 0;
            int rank = 0;
            for (JsonElement id : ids(call, "tableIds")) {
                JsonObject table = call.store.find(CloudStore.TABLES, "id", id.getAsInt());
                if (table == null || table.get("areaId").getAsInt() != areaId) {
                    throw new CloudServlet.Refused(4004, "桌台不在该区域");
                }
                call.store.update(CloudStore.TABLES, "id", id.getAsInt(), CloudStore.row("rank", rank++));
            }
            return new JsonObject();
        });
        // 新增、修改区域：名称不能重复
        servlet.bossRoute("POST", "/api/table/thrift/v1/area", call -> saveArea(call, false));
        servlet.bossRoute("PUT", "/api/table/thrift/v1/area", call -> saveArea(call, true));
        // 删除区域：区域里还有桌台时不能删
        servlet.bossRoute("DELETE", "/api/table/thrift/v1/area/{areaId}", call -> {
            String areaId = call.pathParam("areaId");
            if (!call.store.list(CloudStore.TABLES, "areaId", areaId).isEmpty()) {
                throw new CloudServlet.Refused(4090, "区域里还有桌台");
            }
            if (call.store.remove(CloudStore.AREAS, "id", areaId) == 0) {
                throw new CloudServlet.Refused(4004, "区域不存在");
            }
            return new JsonObject();
        });
        // 新增、修改桌台：同一区域内名称不能重复
        servlet.bossRoute("POST", "/api/table/thrift/v1", call -> saveTable(call, false));
        servlet.bossRoute("PUT", "/api/table/thrift/v1", call -> saveTable(call, true));
        // 批量新增桌台：区域里加 count 张空闲桌台，从 startNo 起按号命名（跳过区域里已有的名称）
        servlet.bossRoute("POST", "/api/table/thrift/v1/batch", call -> {
            JsonObject batch = call.body().has("batch") ? call.body().getAsJsonObject("batch") : new JsonObject();
            int areaId = batch.has("areaId") ? batch.get("areaId").getAsInt() : 0;
            int count = batch.has("count") ? batch.get("count").getAsInt() : 0;
            if (call.store.find(CloudStore.AREAS, "id", areaId) == null) {
                throw new CloudServlet.Refused(4004, "区域不存在");
            }
            if (count < 1 || count > MAX_BATCH) {
                throw new CloudServlet.Refused(4000, "桌台数量须在 1 到 " + MAX_BATCH + " 之间");
            }
            int no = batch.has("startNo") ? Math.max(1, batch.get("startNo").getAsInt()) : 1;
            for (int added = 0; added < count; no++) {
                boolean taken = false;
                for (JsonObject same : call.store.list(CloudStore.TABLES, "areaId", areaId)) {
                    taken |= same.get("name").getAsString().equals(String.valueOf(no));
                }
                if (!taken) {
                    call.store.add(CloudStore.TABLES, CloudStore.row("name", String.valueOf(no), "areaId", areaId,
                            "seats", batch.has("seats") ? batch.get("seats").getAsInt() : 0, "status", TableApi.FREE,
                            "poiId", CloudStore.POI_ID));
                    added++;
                }
            }
            return new JsonObject();
        });
        // 删除桌台：开着的桌台不能删
        servlet.bossRoute("DELETE", "/api/table/thrift/v1/{tableId}", call -> {
            JsonObject table = call.store.find(CloudStore.TABLES, "id", call.pathParam("tableId"));
            if (table == null) {
                throw new CloudServlet.Refused(4004, "桌台不存在");
            }
            if (table.get("status").getAsInt() != TableApi.FREE) {
                throw new CloudServlet.Refused(4090, "桌台正在使用");
            }
            call.store.remove(CloudStore.TABLES, "id", table.get("id").getAsInt());
            return new JsonObject();
        });
    }

    /**
     * 按 rank 排（排过序的在前，未排过的按加入的先后在后）
     */
    static List<JsonObject> ranked(List<JsonObject> rows) {
        rows.sort(Comparator.comparingInt(row -> row.has("rank") ? row.get("rank").getAsInt() : Integer.MAX_VALUE));
        return rows;
    }

    private static JsonArray ids(CloudServlet.Call call, String key) {
        JsonElement ids = call.body().get(key);
        return ids == null || !ids.isJsonArray() ? new JsonArray() : ids.getAsJsonArray();
    }

    private static JsonObject saveArea(CloudServlet.Call call, boolean edit) throws CloudServlet.Refused {
        JsonObject area = call.body().has("area") ? call.body().getAsJsonObject("area") : new JsonObject();
        String name = area.has("name") ? area.get("name").getAsString().trim() : "";
        if (name.isEmpty()) {
            throw new CloudServlet.Refused(4000, "请输入区域名称");
        }
        JsonObject same = call.store.find(CloudStore.AREAS, "name", name);
        if (same != null && (!edit || !same.get("id").getAsString().equals(area.get("id").getAsString()))) {
            throw new CloudServlet.Refused(4009, "区域名称已存在");
        }
        if (!edit) {
            return call.store.add(CloudStore.AREAS, CloudStore.row("name", name, "poiId", CloudStore.POI_ID));
        }
        JsonObject changed = area.has("id") && !area.get("id").isJsonNull()
                ? call.store.update(CloudStore.AREAS, "id", area.get("id").getAsInt(), CloudStore.row("name", name)) : null;
        if (changed == null) {
            throw new CloudServlet.Refused(4004, "区域不存在");
        }
        return changed;
    }

    private static JsonObject saveTable(CloudServlet.Call call, boolean edit) throws CloudServlet.Refused {
        JsonObject table = call.body().has("table") ? call.body().getAsJsonObject("table") : new JsonObject();
        String name = table.has("name") ? table.get("name").getAsString().trim() : "";
        int areaId = table.has("areaId") ? table.get("areaId").getAsInt() : 0;
        if (name.isEmpty()) {
            throw new CloudServlet.Refused(4000, "请输入桌台名称");
        }
        if (call.store.find(CloudStore.AREAS, "id", areaId) == null) {
            throw new CloudServlet.Refused(4004, "区域不存在");
        }
        for (JsonObject same : call.store.list(CloudStore.TABLES, "areaId", areaId)) {
            if (same.get("name").getAsString().equals(name)
                    && (!edit || !same.get("id").getAsString().equals(table.get("id").getAsString()))) {
                throw new CloudServlet.Refused(4009, "桌台名称已存在");
            }
        }
        JsonObject row = CloudStore.row("name", name, "areaId", areaId, "seats", table.has("seats") ? table.get("seats").getAsInt() : 0);
        if (!edit) {
            row.addProperty("status", TableApi.FREE);
            row.addProperty("poiId", CloudStore.POI_ID);
            return call.store.add(CloudStore.TABLES, row);
        }
        JsonObject changed = table.has("id") && !table.get("id").isJsonNull()
                ? call.store.update(CloudStore.TABLES, "id", table.get("id").getAsInt(), row) : null;
        if (changed == null) {
            throw new CloudServlet.Refused(4004, "桌台不存在");
        }
        return changed;
    }
}
