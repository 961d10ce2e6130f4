package com.sankuai.erp.standin.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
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

    @Test
    public void dishSoldOutIsListedWithItsLatestCount() throws Exception {
        ok(post("/api/v2/pos/dish/updateSellingOff", "{\"operator\":100,\"sellingOffs\":[{\"entryId\":5,\"combo\":false,"
                + "\"sellingOffNum\":3,\"status\":1}]}", null));
        ok(post("/api/v2/pos/dish/updateSellingOff", "{\"operator\":100,\"sellingOffs\":[{\"entryId\":5,\"combo\":false,"
                + "\"sellingOffNum\":0,\"status\":1}]}", null));
        JsonArray sellingOffs = ok(get("/api/v1/pos/dish/sellingOff", null)).getAsJsonArray();
        assertEquals(1, sellingOffs.size());
        assertEquals(0, sellingOffs.get(0).getAsJsonObject().get("sellingOffNum").getAsInt());
        assertEquals(5, sellingOffs.get(0).getAsJsonObject().get("entryId").getAsInt());
    }
}
