package com.sankuai.erp.standin.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import org.junit.Test;

/**
 * Table management: a table added in the back office shows on the POS and can be opened; a used table cannot be deleted.
 */
public class TableAdminApiTest extends CloudStandInTestSupport {

    @Test
    public void tableAddedInTheBackOfficeShowsOnThePos() throws Exception {
        int areaId = ok(post("/bossapi/api/table/thrift/v1/area", "{\"area\":{\"name\":\"Terrace\",\"operatorId\":100}}", null))
                .getAsJsonObject().get("id").getAsInt();
        int tableId = ok(post("/bossapi/api/table/thrift/v1", "{\"table\":{\"areaId\":" + areaId + ",\"name\":\"T1\",\"seats\":2}}",
                null)).getAsJsonObject().get("id").getAsInt();
        assertEquals(4009, post("/bossapi/api/table/thrift/v1", "{\"table\":{\"areaId\":" + areaId + ",\"name\":\"T1\"}}", null)
                .get("code").getAsInt());

        boolean listed = false;
        for (JsonElement table : ok(get("/api/v1/pos/tables/metadata", null)).getAsJsonObject().getAsJsonArray("tables")) {
            listed |= table.getAsJsonObject().get("tableId").getAsInt() == tableId;
        }
        assertTrue(listed);
        ok(post("/api/v1/table/open", "{\"tableId\":" + tableId + ",\"customer\":2}", null));
        assertEquals(4090, send("DELETE", "/bossapi/api/table/thrift/v1/" + tableId, null, null).get("code").getAsInt());
        assertEquals(4090, send("DELETE", "/bossapi/api/table/thrift/v1/area/" + areaId, null, null).get("code").getAsInt());

        ok(post("/api/v2/table/clear", "{\"tableId\":" + tableId + "}", null));
        ok(send("DELETE", "/bossapi/api/table/thrift/v1/" + tableId, null, null));
        ok(send("DELETE", "/bossapi/api/table/thrift/v1/area/" + areaId, null, null));
        JsonArray areas = ok(get("/bossapi/api/table/v1/area/all", null)).getAsJsonObject().getAsJsonArray("tableAreas");
        for (JsonElement area : areas) {
            assertNotEquals(areaId, area.getAsJsonObject().get("areaId").getAsInt());
        }
    }
}
