/*
 * Covers POS status, monitoring and version endpoints of the local server, including how a linked
 * version config chooses the standard waiter version and how version checks answer different
 * clients. The master POS's version code 2070000 comes from the v parameter that common adds. The
 * tests call an /api endpoint first so the server has recorded that version.
 */
package com.sankuai.sjst.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.sankuai.sjst.LocalServerTestSupport;

import org.junit.Test;

/**
 * POS and versions: pos info, system, alive, benchmark, waiter standard versions, linked version
 * config and check, waiter POS status and push messages.
 */
public class PosVersionApiTest extends LocalServerTestSupport {

    @Test
    public void posInfoStatusAndMonitoring() throws Exception {
        // any /api call from the master POS records its device and version
        assertTrue(ok(get("/api/monitor/alive")).getAsBoolean());
        // Records the master POS device and version before /pos/info is read.
        ok(get("/api/v1/pos/rota/order/count"));
        JsonObject info = ok(get("/pos/info")).getAsJsonObject();
        assertEquals(POI_ID, info.get("poiId").getAsInt());
        assertEquals(2070000, info.get("versionCode").getAsInt());
        JsonObject status = ok(get("/api/v1/waiters/pos/status")).getAsJsonObject();
        assertTrue(status.get("login").getAsBoolean());
        assertTrue(ok(get("/api/v1/pos/system")).getAsJsonObject().has("javaVersion"));
        // The benchmark answer reports 100 queries.
        assertEquals(100, ok(get("/api/benchmark")).getAsJsonObject().get("queryCount").getAsInt());
        assertTrue(ok(post("/api/v1/push/msg", "{\"type\":3,\"msg\":\"menu changed\"}")).getAsBoolean());
    }

    @Test
    public void waiterStandardVersionFollowsTheLinkedConfig() throws Exception {
        // JUnit does not fix the order of test methods, so this test records the master version
        // itself instead of relying on the other test.
        ok(get("/api/v1/pos/rota/order/count"));
        assertTrue(ok(post("/api/v1/linkedVersionConfig", "[{\"source\":\"androidwaiter\",\"masterVersion\":2060000,"
                + "\"clientVersion\":2050000},{\"source\":\"androidwaiter\",\"masterVersion\":2080000,\"clientVersion\":2090000}]"))
                .getAsBoolean());
        assertEquals(2, ok(get("/api/v1/linkedVersionConfig")).getAsJsonArray().size());
        // master 2070000: the config of master 2060000 applies
        assertEquals(2050000, ok(get("/api/v1/standardWaiterVersion")).getAsInt());
        assertEquals(2050000, ok(get("/api/v2/standardWaiterVersion")).getAsInt());

        // The check URL carries its own s and v and no tenant or poi. It is sent without cookies,
        // like a call from the client being checked.
        String check = "/api/v1/linkedVersion/check?s=androidwaiter&v=";
        // A waiter at 2050000 equals the standard version and passes.
        assertTrue(ok(send(java.net.http.HttpRequest.newBuilder(java.net.URI.create(base + check + "2.5.0:2050000")).GET(), null))
                .getAsBoolean());
        // A waiter below the standard version, at 2040000, is refused with 1010.
        assertEquals(1010, errorCode(send(java.net.http.HttpRequest.newBuilder(java.net.URI.create(base + check + "2.4.0:2040000"))
                .GET(), null)));
        // a slave POS must run the master's version
        assertEquals(1009, errorCode(send(java.net.http.HttpRequest.newBuilder(java.net.URI.create(base
                + "/api/v1/linkedVersion/check?s=androidpos&v=2.6.0:2060000")).GET(), null)));
    }
}
