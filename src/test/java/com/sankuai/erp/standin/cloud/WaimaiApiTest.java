package com.sankuai.erp.standin.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;

import org.junit.Test;

/**
 * Waimai orders: a new order is pulled, accepted once, and then listed as accepted; delivery follows.
 */
public class WaimaiApiTest extends CloudStandInTestSupport {

    @Test
    public void acceptedOrderLeavesTheNewOnesAndIsListedAccepted() throws Exception {
        store.add(CloudStore.WM_ORDERS, CloudStore.row("orderId", "wm1", "status", WaimaiApi.NEW, "orderTime", 5000L,
                "payed", 42.5f, "seqNo", "7"));
        JsonObject pulled = ok(get("/api/v2/wm/orders/new?poiId=2&time=0", null)).getAsJsonObject();
        assertEquals("wm1", pulled.getAsJsonArray("newOrders").get(0).getAsJsonObject().get("orderId").getAsString());

        String accept = "{\"orders\":[{\"orderId\":\"wm1\",\"businessType\":1}]}";
        assertTrue(ok(post("/api/v2/wm/orders/confirmation", accept, null)).getAsJsonArray().get(0).getAsJsonObject()
                .get("success").getAsBoolean());
        assertFalse(ok(post("/api/v2/wm/orders/confirmation", accept, null)).getAsJsonArray().get(0).getAsJsonObject()
                .get("success").getAsBoolean());
        assertEquals(0, ok(get("/api/v2/wm/orders/new?poiId=2&time=0", null)).getAsJsonObject()
                .getAsJsonArray("newOrders").size());
        assertEquals(WaimaiApi.ACCEPTED, ok(get("/api/v1/wm/orders/id/wm1", null)).getAsJsonObject()
                .getAsJsonObject("order").get("status").getAsInt());
        assertEquals(1, ok(get("/api/v3/wm/orders?orderStatus=" + WaimaiApi.ACCEPTED + "&pageNo=1", null)).getAsJsonArray().size());

        assertEquals(4090, errorCode(send("PUT", "/api/v2/wm/orders/delivery/ok?businessType=1", "{\"orderId\":\"wm1\"}", null)));
        ok(send("PUT", "/api/v2/wm/orders/delivery?businessType=1", "{\"orderId\":\"wm1\"}", null));
        ok(send("PUT", "/api/v2/wm/orders/delivery/ok?businessType=1", "{\"orderId\":\"wm1\"}", null));
        assertEquals(WaimaiApi.DONE, ok(get("/api/v1/wm/orders/id/wm1", null)).getAsJsonObject()
                .getAsJsonObject("order").get("status").getAsInt());
        JsonObject shift = ok(get("/api/v1/wm/orders/statistics?beginTime=4000&endTime=5500", null)).getAsJsonObject();
        assertEquals(1, shift.get("completeOrderCount").getAsInt());
        assertEquals(4250, shift.get("completeSumPayed").getAsInt());
    }

    @Test
    public void agreedCancelCancelsTheOrderAndIsCounted() throws Exception {
        store.add(CloudStore.WM_ORDERS, CloudStore.row("orderId", "wm2", "status", WaimaiApi.ACCEPTED, "orderTime", 6000L,
                "cancelApplied", true));
        assertEquals(1, ok(get("/api/v2/wm/orders/refundandcancel/count", null)).getAsJsonObject().get("HOLD").getAsInt());
        ok(send("PUT", "/api/v1/wm/orders/cancel/confirmation?businessType=1", "{\"orderId\":\"wm2\"}", null));
        JsonObject count = ok(get("/api/v2/wm/orders/refundandcancel/count", null)).getAsJsonObject();
        assertEquals(0, count.get("HOLD").getAsInt());
        assertEquals(1, count.get("AGREE").getAsInt());
        assertEquals(WaimaiApi.CANCELED, ok(get("/api/v1/wm/orders/id/wm2", null)).getAsJsonObject()
                .getAsJsonObject("order").get("status").getAsInt());
        assertEquals(4090, errorCode(send("PUT", "/api/v1/wm/orders/cancel/rejection?businessType=1", "{\"orderId\":\"wm2\"}", null)));
        // a shift query without its times is a bad request, not a crash
        assertEquals(400, errorCode(get("/api/v1/wm/orders/statistics", null)));
    }

    @Test
    public void boundWaimaiShopShowsAndItsOpenStatusFollowsTheSwitch() throws Exception {
        assertFalse(ok(get("/bossapi/api/waimai/v2/bizacct", null)).getAsBoolean());
        assertTrue(ok(post("/bossapi/api/waimai/v1/bindWM", "{\"wpoiId\":\"W1\",\"name\":\"Shop W\",\"wloginToken\":\"t\"}", null))
                .getAsJsonObject().get("result").getAsBoolean());
        assertTrue(ok(get("/bossapi/api/waimai/v2/bizacct", null)).getAsBoolean());
        assertEquals("Shop W", ok(get("/bossapi/api/v1/waimai/poiInfo?poiId=2", null)).getAsJsonObject().get("name").getAsString());

        ok(sendForm("PUT", "/bossapi/api/v1/waimai/poiStatus", "status=0"));
        assertEquals(0, ok(get("/bossapi/api/v1/waimai/poiInfo?poiId=2", null)).getAsJsonObject().get("isOpen").getAsInt());
        ok(post("/bossapi/api/waimai/v1/unbindWM?wLoginToken=t", null, null));
        assertEquals(4004, errorCode(get("/bossapi/api/v1/waimai/poiInfo?poiId=2", null)));
    }
}
