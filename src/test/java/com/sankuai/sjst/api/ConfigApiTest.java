/*
 * Checks that the mandatory-dish endpoint serves the items stored in the 'business' config row,
 * and that it keeps serving a cached copy until the cache-clear call. Rows are written straight
 * into the database with sql.
 */
package com.sankuai.sjst.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.sankuai.sjst.LocalServerTestSupport;

import org.junit.Test;

/**
 * Mandatory-dish config and clearing the cached config.
 */
public class ConfigApiTest extends LocalServerTestSupport {

    /**
     * Wraps a single enabled, per-person, customized item under
     * businessConfig.businessSettingTO.mandatoryDishConfig.items, the path the endpoint reads its
     * items from.
     */
    private static String business(String name, int amount) {
        return "{\"businessConfig\":{\"businessSettingTO\":{\"mandatoryDishConfig\":{\"items\":[{\"name\":\"" + name
                + "\",\"type\":\"CUSTOMIZED\",\"calculatedBy\":\"PER_PERSON\",\"amount\":" + amount
                + ",\"price\":200,\"enabled\":true}]}}}}";
    }

    @Test
    public void mandatoryDishReturnsStoredSettingAndCacheClearShowsChange() throws Exception {
        sql("DELETE FROM config");
        assertEquals(0, ok(get("/api/v1/pos/config/dish/mandatory")).getAsJsonObject().getAsJsonArray("items").size());
        // Clearing right after the empty read keeps that cached empty answer from hiding the row
        // inserted next. The clear call answers with an empty body, hence null.
        assertNull(post("/api/v1/pos/config/cache/clear", ""));

        // The row uses the bound tenant and poi and module 'business', matching the store the
        // server was bound to at class start.
        sql("INSERT INTO config (tenant_id, poi_id, module, content, version) VALUES (?, ?, 'business', ?, 0)",
                TENANT_ID, POI_ID, business("tea", 1));
        JsonObject item = ok(get("/api/v1/pos/config/dish/mandatory")).getAsJsonObject().getAsJsonArray("items")
                .get(0).getAsJsonObject();
        assertEquals("tea", item.get("name").getAsString());
        assertEquals("PER_PERSON", item.get("calculatedBy").getAsString());
        assertEquals(1, item.get("amount").getAsInt());
        assertTrue(item.get("enabled").getAsBoolean());

        // a changed setting stays hidden behind the cache until the cache is cleared
        sql("UPDATE config SET content = ? WHERE module = 'business'", business("rice", 3));
        assertEquals("tea", ok(get("/api/v1/pos/config/dish/mandatory")).getAsJsonObject().getAsJsonArray("items")
                .get(0).getAsJsonObject().get("name").getAsString());
        assertNull(post("/api/v1/pos/config/cache/clear", ""));
        JsonObject changed = ok(get("/api/v1/pos/config/dish/mandatory")).getAsJsonObject().getAsJsonArray("items")
                .get(0).getAsJsonObject();
        assertEquals("rice", changed.get("name").getAsString());
        assertEquals(3, changed.get("amount").getAsInt());
    }
}
