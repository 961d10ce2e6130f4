/*
 * Sends requests with chosen cookies and query strings through the filters in front of /api. Each
 * case asserts which error code a filter gives or that the request passes. Cases cover the shop
 * check (1003, 1004), slave cookies not replacing the master's context, version refusals (1007,
 * 1009) and the config version on writes (1006).
 */
package com.sankuai.sjst.api.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.sankuai.sjst.LocalServerTestSupport;

import java.net.URI;
import java.net.http.HttpRequest;

import org.junit.Test;

/**
 * The filters in front of "/api": auth, context, app version, linked upgrade, config version, and
 * exceptions turned into JSON errors.
 */
public class FilterChainTest extends LocalServerTestSupport {

    private static JsonObject call(String method, String pathAndQuery, String cookies) throws Exception {
        HttpRequest.Builder builder = HttpRequest.newBuilder(URI.create(base + pathAndQuery));
        // Any method but GET is sent as a POST with the body [], which rota recover later takes as
        // an empty list.
        builder = "GET".equals(method) ? builder.GET() : builder.POST(HttpRequest.BodyPublishers.ofString("[]"));
        return send(builder, cookies);
    }

    @Test
    public void authRefusesAPosOfAnotherShop() throws Exception {
        // poiId 9 is refused with 1004, which appears both as the top-level code and inside error.
        JsonObject response = call("GET", "/api/v1/pos/rota/order/count?v=2.7.0:2070000&s=androidpos&tenantId=1&poiId=9",
                MASTER_COOKIES);
        assertEquals(1004, response.get("code").getAsInt());
        assertEquals(1004, errorCode(response));
        assertTrue(response.getAsJsonObject("error").get("message").getAsString().length() > 0);
        // Without a poiId the code is 1003 instead.
        assertEquals(1003, errorCode(call("GET", "/api/v1/pos/rota/order/count?v=2.7.0:2070000&s=androidpos&tenantId=1",
                MASTER_COOKIES)));
    }

    @Test
    public void contextComesFromTheMasterPosOnly() throws Exception {
        ok(call("GET", common("/api/v1/pos/rota/order/count"), MASTER_COOKIES + "; uuid=master-uuid"));
        ok(call("GET", common("/api/v1/pos/rota/order/count"), "role=SlavePos; device_id=20; os_type=1; uuid=slave-uuid"));
        // a POS that sends no device id or os type cookie is served all the same
        ok(call("GET", common("/api/v1/pos/rota/order/count"), "role=SlavePos; uuid=slave-uuid"));
        // After calls from two slave devices, the stored uuid is still the master's.
        assertEquals("master-uuid", ok(get("/pos/info")).getAsJsonObject().get("uuid").getAsString());
    }

    @Test
    public void versionFiltersRefuseOldWaitersAndMismatchedSlaves() throws Exception {
        ok(get("/api/v1/pos/rota/order/count"));
        String waiter = "role=Waiter; device_id=30; os_type=1";
        // A waiter app at 1.0.0 gets 1007, and a slave POS at 2.6.0 gets 1009.
        assertEquals(1007, errorCode(call("GET",
                "/api/v1/pos/rota/order/count?s=androidwaiter&v=1.0.0:1000000&tenantId=1&poiId=2", waiter)));
        assertEquals(1009, errorCode(call("GET",
                "/api/v1/pos/rota/order/count?s=androidpos&v=2.6.0:2060000&tenantId=1&poiId=2",
                "role=SlavePos; device_id=20; os_type=1")));
    }

    @Test
    public void configVersionMustMatchForWrites() throws Exception {
        // With the config table empty and the cache cleared, a POST claiming version 5 fails the
        // check. The clear itself answers with no data, hence null.
        sql("DELETE FROM config");
        assertTrue(post("/api/v1/pos/config/cache/clear", "") == null);
        assertEquals(1006, errorCode(call("POST", common("/api/v1/pos/rota/recover"), MASTER_COOKIES + "; config_ts=5")));
        // reads are not checked
        ok(call("GET", common("/api/v1/pos/rota/order/count"), MASTER_COOKIES + "; config_ts=5"));
        // Version 5 is now stored, and clearing the cache again lets the next check see it.
        sql("INSERT INTO config (tenant_id, poi_id, module, content, version) VALUES (1, 2, 'business', '{}', 5)");
        assertTrue(post("/api/v1/pos/config/cache/clear", "") == null);
        // now version 5 passes the check and the request reaches the rota recover (empty list: parameter error)
        assertEquals(1001, errorCode(call("POST", common("/api/v1/pos/rota/recover"), MASTER_COOKIES + "; config_ts=5")));
    }
}
