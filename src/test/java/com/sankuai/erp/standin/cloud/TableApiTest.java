package com.sankuai.erp.standin.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;

import org.junit.Test;

/**
 * Tables: a table opened shows as open in the metadata and cannot be opened twice; cleared it is free.
 */
public class TableApiTest extends CloudStandInTestSupport {

    @Test
    public void openedTableShowsOpenUntilCleared() throws Exception {
        JsonObject metadata = ok(get("/api/v1/pos/tables/metadata", null)).getAsJsonObject();
        assertEquals(2, metadata.getAsJsonArray("tableAreas").size());
        JsonObject first = metadata.getAsJsonArray("tables").get(0).getAsJsonObject();
        int tableId = first.get("tableId").getAsInt();
        assertEquals(TableApi.FREE, first.get("status").getAsInt());

        JsonObject opened = ok(post("/api/v1/table/open", "{\"tableId\":" + tableId + ",\"customer\":3}", null)).getAsJsonObject();
        assertEquals(TableApi.OPENING, opened.get("status").getAsInt());
        assertTrue(opened.has("currentOrderId"));
        JsonObject loaded = ok(get("/api/v1/pos/tables/loadByTableId?tableId=" + tableId, null)).getAsJsonArray()
                .get(0).getAsJsonObject();
        assertEquals(TableApi.OPENING, loaded.get("status").getAsInt());
        assertEquals(3, loaded.get("customerCount").getAsInt());
        assertEquals(3001, errorCode(post("/api/v1/table/open", "{\"tableId\":" + tableId + ",\"customer\":2}", null)));

        ok(post("/api/v2/table/clear", "{\"tableId\":" + tableId + "}", null));
        assertEquals(TableApi.FREE, ok(get("/api/v1/pos/tables/metadata", null)).getAsJsonObject().getAsJsonArray("tables")
                .get(0).getAsJsonObject().get("status").getAsInt());
    }
}
