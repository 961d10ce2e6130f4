// Stand-in for the maker's cloud: the boss back office's menu and pay-type calls
// (component/bosshd/netclient/BossApiService: dish categories, dishes, pay types).
package com.sankuai.erp.standin.cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * 菜单（分类与菜品）与支付方式
 */
final class MenuApi {

    /**
     * 支付方式启用
     */
    static final int ENABLED = 1;

    private MenuApi() {
    }

    static void register(CloudServlet servlet) {
        // 分类列表
        servlet.bossRoute("GET", "/api/dish/v2/cate", call -> categories(call, false));
        // 所有分类及其菜品
        servlet.bossRoute("GET", "/api/dish/v2/spu/getAll", call -> categories(call, true));
        // 支付方式：isAll 为 1 时含停用的
        servlet.bossRoute("GET", "/api/config/paytypes/v1", call -> {
            boolean all = call.intQuery("isAll", 0) == 1;
            JsonArray payTypes = new JsonArray();
            for (JsonObject payType : call.store.list(CloudStore.PAY_TYPES, null, null)) {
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

    private static JsonArray categories(CloudServlet.Call call, boolean withDishes) {
        JsonArray categories = new JsonArray();
        for (JsonObject category : call.store.list(CloudStore.CATEGORIES, null, null)) {
            JsonObject cate = CloudStore.row("id", category.get("id").getAsInt(), "name", category.get("name").getAsString(),
                    "type", 1);
            JsonArray spus = new JsonArray();
            if (withDishes) {
                for (JsonObject dish : call.store.list(CloudStore.DISHES, "categoryId", category.get("id").getAsInt())) {
                    JsonArray skus = new JsonArray();
                    skus.add(CloudStore.row("id", dish.get("id").getAsInt(), "price", dish.get("price").getAsInt(),
                            "spec", ""));
                    spus.add(CloudStore.row("id", dish.get("id").getAsInt(), "name", dish.get("name").getAsString(),
                            "type", 1, "unit", dish.get("unit").getAsString(), "minCount", 1,
                            "cateId", category.get("id").getAsInt(), "cateName", category.get("name").getAsString(),
                            "status", 1, "dishSkus", skus));
                }
            }
            cate.add("dishSpus", spus);
            categories.add(cate);
        }
        return categories;
    }

    private static JsonObject payTypeBean(JsonObject payType) {
        return CloudStore.row("payTypeId", payType.get("id").getAsInt(), "payTypeName", payType.get("name").getAsString(),
                "type", payType.get("payType").getAsInt(), "status", payType.has("status") ? payType.get("status").getAsInt() : ENABLED,
                "custom", payType.has("custom") ? payType.get("custom").getAsInt() : 0);
    }
}
