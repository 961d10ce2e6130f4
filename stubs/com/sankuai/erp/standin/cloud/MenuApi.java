// Stand-in for the maker's cloud: the boss back office's menu and pay-type calls
// (component/bosshd/netclient/BossApiService: dish categories and dishes, kept and changed, dish details,
// printers of a category, dish units, takeout categories; pay types).
package com.sankuai.erp.standin.cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * 菜单（分类与菜品：查询、新增、修改、删除）与支付方式
 */
final class MenuApi {

    /**
     * 支付方式启用
     */
    static final int ENABLED = 1;

    /**
     * 快捷支付关闭（PayTypeBean.quickPay：1 开，2 关）
     */
    static final int QUICK_PAY_OFF = 2;

    /**
     * 分类类型：菜品、套餐；套餐的类型
     */
    static final int DISH_CATE = 1;
    static final int COMBO_CATE = 2;
    static final int COMBO = 4;

    private MenuApi() {
    }

    static void register(CloudServlet servlet) {
        // 分类列表
        servlet.bossRoute("GET", "/api/dish/v2/cate", call -> categories(call, false));
        // 所有分类及其菜品
        servlet.bossRoute("GET", "/api/dish/v2/spu/getAll", call -> categories(call, true));
        // 单个分类及其菜品
        servlet.bossRoute("GET", "/api/dish/v2/cate/{id}", call -> {
            for (JsonElement cate : categories(call, true)) {
                if (cate.getAsJsonObject().get("id").getAsString().equals(call.pathParam("id"))) {
                    return cate;
                }
            }
            throw new CloudServlet.Refused(4004, "分类不存在");
        });
        // 单品详情：存下的单品（种子菜品按分类列表的样子给出），needDishCate 时带上分类
        servlet.bossRoute("GET", "/api/dish/v2/spu/detail", call -> {
            JsonObject dish = call.store.find(CloudStore.DISHES, "id", call.query("id"));
            if (dish == null) {
                throw new CloudServlet.Refused(4004, "菜品不存在");
            }
            JsonObject spu = dish.has("spu") ? dish.getAsJsonObject("spu") : null;
            JsonObject cate = null;
            for (JsonElement element : categories(call, true)) {
                if (element.getAsJsonObject().get("id").getAsInt() == dish.get("categoryId").getAsInt()) {
                    cate = element.getAsJsonObject();
                    for (JsonElement seeded : cate.getAsJsonArray("dishSpus")) {
                        if (spu == null && seeded.getAsJsonObject().get("id").getAsInt() == dish.get("id").getAsInt()) {
                            spu = seeded.getAsJsonObject();
                        }
                    }
                }
            }
            JsonObject details = CloudStore.row("dishSpu", spu, "mappingType", 0);
            if (Boolean.parseBoolean(call.query("needDishCate")) && cate != null) {
                cate.remove("dishSpus");
                details.add("dishCate", cate);
            }
            return details;
        });
        // 分类的打印机（后厨打印配置）
        servlet.bossRoute("GET", "/api/print/printerConfig/v1/{dishCateId}", call -> {
            JsonArray printers = new JsonArray();
            for (JsonObject config : call.store.list(CloudStore.PRINT_CONFIGS, null, null)) {
                String dishIds = config.has("dishIds") && !config.get("dishIds").isJsonNull() ? config.get("dishIds").getAsString() : "";
                printers.add(CloudStore.row("configId", config.get("id").getAsInt(), "name", config.get("name").getAsString(),
                        "choose", Arrays.asList(dishIds.split(",")).contains(call.pathParam("dishCateId"))));
            }
            return printers;
        });
        // 菜品编辑页可选的打印机：cateStr 中各类别（逗号分隔）的打印配置，按页（页号从 1 起）
        servlet.bossRoute("GET", "/api/print/printerConfig/v1", call -> {
            List<String> cates = Arrays.asList(String.valueOf(call.query("cateStr")).split(","));
            List<JsonObject> configs = new ArrayList<>();
            for (JsonObject config : call.store.list(CloudStore.PRINT_CONFIGS, null, null)) {
                if (config.has("cate") && cates.contains(config.get("cate").getAsString())) {
                    configs.add(config);
                }
            }
            int pageSize = call.intQuery("pageSize", 0);
            int from = pageSize > 0 ? Math.min(configs.size(), (Math.max(1, call.intQuery("pageNo", 1)) - 1) * pageSize) : 0;
            JsonArray printers = new JsonArray();
            for (JsonObject config : configs.subList(from, pageSize > 0 ? Math.min(configs.size(), from + pageSize) : configs.size())) {
                printers.add(CloudStore.row("basedata", CloudStore.row("configId", config.get("id").getAsInt(),
                        "name", config.get("name").getAsString(), "choose", false)));
            }
            return printers;
        });
        // 分类下单品、套餐的排序
        servlet.bossRoute("PUT", "/api/dish/spu/thrift/v1/sort", call -> sort(call, CloudStore.DISHES, "categoryId", "spuIds"));
        servlet.bossRoute("PUT", "/api/dish/combo/v1/sort", call -> sort(call, CloudStore.COMBOS, "cateId", "comboIds"));
        // 菜品单位：门店菜品用过的单位（去重，先用的在前）
        servlet.bossRoute("GET", "/api/dish/v2/unit", call -> {
            List<String> names = new ArrayList<>();
            JsonArray units = new JsonArray();
            for (JsonObject dish : call.store.list(CloudStore.DISHES, null, null)) {
                String unit = dish.has("unit") && !dish.get("unit").isJsonNull() ? dish.get("unit").getAsString() : "";
                if (!unit.isEmpty() && !names.contains(unit)) {
                    names.add(unit);
                    units.add(CloudStore.row("name", unit));
                }
            }
            return CloudStore.row("dishUnits", units);
        });
        // 外卖菜品分类：外卖菜单随门店菜单，为菜品分类的名称（按排序）
        servlet.bossRoute("GET", "/api/dish/spu/v1/waimai/cate", call -> {
            JsonArray names = new JsonArray();
            for (JsonObject category : ranked(call.store.list(CloudStore.CATEGORIES, null, null))) {
                if (!category.has("type") || category.get("type").getAsInt() == DISH_CATE) {
                    names.add(category.get("name").getAsString());
                }
            }
            return names;
        });
        // 分类排序：按给出的 id 先后
        servlet.bossRoute("PUT", "/api/dish/cate/thrift/v1/displays", call -> {
            JsonElement ids = call.body().get("cateIds");
            int rank = 0;
            for (JsonElement id : ids == null ? new JsonArray() : ids.getAsJsonArray()) {
                if (call.store.update(CloudStore.CATEGORIES, "id", id.getAsInt(), CloudStore.row("rank", rank++)) == null) {
                    throw new CloudServlet.Refused(4004, "分类不存在");
                }
            }
            return CloudStore.row("result", true);
        });
        // 新增分类：名称不能重复
        servlet.bossRoute("POST", "/api/dish/thrift/v1/cate", call -> {
            String name = cateName(call);
            if (call.store.find(CloudStore.CATEGORIES, "name", name) != null) {
                throw new CloudServlet.Refused(4009, "分类名称已存在");
            }
            JsonObject cate = call.store.add(CloudStore.CATEGORIES, CloudStore.row("name", name, "poiId", CloudStore.POI_ID));
            return CloudStore.row("id", cate.get("id").getAsInt(), "name", name, "type", 1);
        });
        // 修改分类名称
        servlet.bossRoute("PUT", "/api/dish/thrift/v1/cate", call -> {
            JsonObject cate = call.body().getAsJsonObject("dishCate");
            String name = cateName(call);
            JsonObject changed = call.store.update(CloudStore.CATEGORIES, "id", cate.get("id").getAsInt(), CloudStore.row("name", name));
            if (changed == null) {
                throw new CloudServlet.Refused(4004, "分类不存在");
            }
            return CloudStore.row("id", changed.get("id").getAsInt(), "name", name, "type", 1);
        });
        // 删除分类：分类下还有菜品时不能删
        servlet.bossRoute("PUT", "/api/dish/thrift/v1/cate/delete", call -> {
            int id = call.body().get("id").getAsInt();
            if (!call.store.list(CloudStore.DISHES, "categoryId", id).isEmpty()) {
                throw new CloudServlet.Refused(4090, "分类下还有菜品");
            }
            if (call.store.remove(CloudStore.CATEGORIES, "id", id) == 0) {
                throw new CloudServlet.Refused(4004, "分类不存在");
            }
            return new JsonObject();
        });
        // 新增、修改单品（价格取第一个规格）
        servlet.bossRoute("POST", "/api/dish/thrift/v1/spu", call -> saveDish(call, false));
        servlet.bossRoute("PUT", "/api/dish/thrift/v1/spu", call -> saveDish(call, true));
        // 删除单品
        servlet.bossRoute("PUT", "/api/dish/thrift/v1/spu/delete", call -> {
            JsonElement ids = call.body().get("ids");
            int removed = 0;
            for (JsonElement id : ids == null ? new JsonArray() : ids.getAsJsonArray()) {
                removed += call.store.remove(CloudStore.DISHES, "id", id.getAsInt());
            }
            return removed > 0;
        });
        // 支付方式：isAll 为 1 时含停用的
        servlet.bossRoute("GET", "/api/config/paytypes/v1", call -> {
            boolean all = call.intQuery("isAll", 0) == 1;
            JsonArray payTypes = new JsonArray();
            List<JsonObject> rows = call.store.list(CloudStore.PAY_TYPES, null, null);
            rows.sort(Comparator.comparingInt(row -> row.has("rank") ? row.get("rank").getAsInt() : Integer.MAX_VALUE));
            for (JsonObject payType : rows) {
                if (all || !payType.has("status") || payType.get("status").getAsInt() == ENABLED) {
                    payTypes.add(payTypeBean(payType));
                }
            }
            return payTypes;
        });
        // 停用或启用支付方式
        servlet.bossRoute("PUT", "/api/config/paytypes/v1/{paytypeId}/status", call -> {
            int status = call.body().has("status") ? call.body().get("status").getAsInt() : ENABLED;
            JsonObject changed = call.store.update(CloudStore.PAY_TYPES, "id", call.pathParam("paytypeId"),
                    CloudStore.row("status", status));
            if (changed == null) {
                throw new CloudServlet.Refused(4004, "支付方式不存在");
            }
            return CloudStore.row("result", true, "message", "");
        });
        // 修改支付方式的名称与快捷支付开关（请求的 status：1 开，2 关；支付方式的启停另有接口）
        servlet.bossRoute("PUT", "/api/config/paytypes/v1", call -> {
            JsonObject req = call.body();
            String name = req.has("payTypeName") ? req.get("payTypeName").getAsString().trim() : "";
            if (name.isEmpty()) {
                throw new CloudServlet.Refused(4000, "请输入支付方式名称");
            }
            int payTypeId = req.has("payTypeId") ? req.get("payTypeId").getAsInt() : 0;
            JsonObject same = call.store.find(CloudStore.PAY_TYPES, "name", name);
            if (same != null && same.get("id").getAsInt() != payTypeId) {
                throw new CloudServlet.Refused(4009, "支付方式已存在");
            }
            JsonObject changes = CloudStore.row("name", name);
            if (req.has("status")) {
                changes.addProperty("quickPay", req.get("status").getAsInt());
            }
            if (call.store.update(CloudStore.PAY_TYPES, "id", payTypeId, changes) == null) {
                throw new CloudServlet.Refused(4004, "支付方式不存在");
            }
            return CloudStore.row("result", true);
        });
        // 支付方式排序：按给出的 id 先后
        servlet.bossRoute("PUT", "/api/config/paytypes/v1/sort", call -> {
            JsonElement ids = call.body().get("payTypeIds");
            int rank = 0;
            for (JsonElement id : ids == null ? new JsonArray() : ids.getAsJsonArray()) {
                call.store.update(CloudStore.PAY_TYPES, "id", id.getAsInt(), CloudStore.row("rank", rank++));
            }
            return true;
        });
        // 添加自定义支付方式
        servlet.bossRoute("POST", "/api/config/paytypes/v1", call -> {
            String name = call.body().has("payTypeName") ? call.body().get("payTypeName").getAsString().trim() : "";
            if (name.isEmpty()) {
                throw new CloudServlet.Refused(4000, "请输入支付方式名称");
            }
            if (call.store.find(CloudStore.PAY_TYPES, "name", name) != null) {
                throw new CloudServlet.Refused(4009, "支付方式已存在");
            }
            return payTypeBean(call.store.add(CloudStore.PAY_TYPES, CloudStore.row("name", name, "payType", 0,
                    "custom", 1, "status", ENABLED, "poiId", call.intQuery("poiId", CloudStore.POI_ID))));
        });
    }

    private static String cateName(CloudServlet.Call call) throws CloudServlet.Refused {
        JsonObject cate = call.body().has("dishCate") ? call.body().getAsJsonObject("dishCate") : new JsonObject();
        String name = cate.has("name") ? cate.get("name").getAsString().trim() : "";
        if (name.isEmpty()) {
            throw new CloudServlet.Refused(4000, "请输入分类名称");
        }
        return name;
    }

    /**
     * 存一个单品：名称、分类、单位、价格（分）、是否称重
     */
    private static JsonObject saveDish(CloudServlet.Call call, boolean edit) throws CloudServlet.Refused {
        JsonObject spu = call.body().has("dishSpu") ? call.body().getAsJsonObject("dishSpu") : new JsonObject();
        String name = spu.has("name") ? spu.get("name").getAsString().trim() : "";
        if (name.isEmpty()) {
            throw new CloudServlet.Refused(4000, "请输入菜品名称");
        }
        int cateId = spu.has("cateId") && !spu.get("cateId").isJsonNull() ? spu.get("cateId").getAsInt() : 0;
        if (call.store.find(CloudStore.CATEGORIES, "id", cateId) == null) {
            throw new CloudServlet.Refused(4004, "分类不存在");
        }
        JsonArray skus = spu.has("dishSkus") ? spu.getAsJsonArray("dishSkus") : new JsonArray();
        int price = skus.size() > 0 && skus.get(0).getAsJsonObject().has("price")
                ? skus.get(0).getAsJsonObject().get("price").getAsInt() : 0;
        JsonObject dish = CloudStore.row("name", name, "categoryId", cateId, "price", price,
                "unit", spu.has("unit") && !spu.get("unit").isJsonNull() ? spu.get("unit").getAsString() : "份", "poiId", CloudStore.POI_ID,
                "status", spu.has("status") && !spu.get("status").isJsonNull() ? spu.get("status").getAsInt() : 1,
                "canWeigh", spu.has("canWeigh") && spu.get("canWeigh").getAsBoolean());
        if (edit) {
            JsonObject changed = spu.has("id") && !spu.get("id").isJsonNull()
                    ? call.store.update(CloudStore.DISHES, "id", spu.get("id").getAsInt(), dish) : null;
            if (changed == null) {
                throw new CloudServlet.Refused(4004, "菜品不存在");
            }
            dish = changed;
        } else {
            dish = call.store.add(CloudStore.DISHES, dish);
        }
        spu.addProperty("id", dish.get("id").getAsInt());
        // 存下整个单品，详情（spu/detail）原样读回
        call.store.update(CloudStore.DISHES, "id", dish.get("id").getAsInt(), CloudStore.row("spu", spu));
        JsonObject saved = new JsonObject();
        saved.add("dishSpu", spu);
        return saved;
    }

    /**
     * 单品的售卖状态：1 在售、2 停售（没存过的为在售）
     */
    static int status(JsonObject dish) {
        return dish.has("status") ? dish.get("status").getAsInt() : 1;
    }

    private static JsonArray categories(CloudServlet.Call call, boolean withDishes) {
        JsonArray categories = new JsonArray();
        for (JsonObject category : ranked(call.store.list(CloudStore.CATEGORIES, null, null))) {
            int type = category.has("type") ? category.get("type").getAsInt() : DISH_CATE;
            JsonObject cate = CloudStore.row("id", category.get("id").getAsInt(), "name", category.get("name").getAsString(),
                    "type", type);
            JsonArray spus = new JsonArray();
            JsonArray combos = new JsonArray();
            if (withDishes) {
                for (JsonObject dish : ranked(call.store.list(CloudStore.DISHES, "categoryId", category.get("id").getAsInt()))) {
                    JsonArray skus = new JsonArray();
                    skus.add(CloudStore.row("id", dish.get("id").getAsInt(), "price", dish.get("price").getAsInt(),
                            "spec", ""));
                    spus.add(CloudStore.row("id", dish.get("id").getAsInt(), "name", dish.get("name").getAsString(),
                            "type", 1, "unit", dish.get("unit").getAsString(), "minCount", 1,
                            "cateId", category.get("id").getAsInt(), "cateName", category.get("name").getAsString(),
                            "status", status(dish), "dishSkus", skus));
                }
                for (JsonObject combo : ranked(call.store.list(CloudStore.COMBOS, "cateId", category.get("id").getAsInt()))) {
                    combos.add(CloudStore.row("id", combo.get("id").getAsInt(), "name", combo.get("name").getAsString(),
                            "cateId", category.get("id").getAsInt(), "cateName", category.get("name").getAsString(),
                            "type", COMBO, "price", combo.get("price").getAsInt(), "unit", combo.get("unit").getAsString(), "status", 1));
                }
            }
            cate.add("dishSpus", spus);
            cate.add("combos", combos);
            categories.add(cate);
        }
        return categories;
    }

    /**
     * 按 rank（排序后写入）排列，没排过的在后
     */
    private static List<JsonObject> ranked(List<JsonObject> rows) {
        rows.sort(Comparator.comparingInt(row -> row.has("rank") ? row.get("rank").getAsInt() : Integer.MAX_VALUE));
        return rows;
    }

    /**
     * 按给出的 id 先后写入 rank；id 须是该分类下的
     */
    private static Object sort(CloudServlet.Call call, String table, String cateKey, String idsKey) throws CloudServlet.Refused {
        JsonElement ids = call.body().get(idsKey);
        int rank = 0;
        for (JsonElement id : ids == null ? new JsonArray() : ids.getAsJsonArray()) {
            JsonObject row = call.store.find(table, "id", id.getAsInt());
            if (row == null || !row.get(cateKey).getAsString().equals(call.query("cateId"))) {
                throw new CloudServlet.Refused(4004, "不在该分类下");
            }
            call.store.update(table, "id", id.getAsInt(), CloudStore.row("rank", rank++));
        }
        return true;
    }

    private static JsonObject payTypeBean(JsonObject payType) {
        return CloudStore.row("payTypeId", payType.get("id").getAsInt(), "payTypeName", payType.get("name").getAsString(),
                "type", payType.get("payType").getAsInt(), "status", payType.has("status") ? payType.get("status").getAsInt() : ENABLED,
                "quickPay", payType.has("quickPay") ? payType.get("quickPay").getAsInt() : QUICK_PAY_OFF,
                "custom", payType.has("custom") ? payType.get("custom").getAsInt() : 0);
    }
}
