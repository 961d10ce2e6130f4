package com.sankuai.sjst.api.rota;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sankuai.sjst.LocalServerTestSupport;

import org.junit.Test;

/**
 * Rota: order count, un-rota orders, overview, freeze, shift, history, detail, print and both
 * recover paths.
 */
public class RotaApiTest extends LocalServerTestSupport {

    @Test
    public void shiftTakesCheckedOutOrdersAndRecoverGivesThemBack() throws Exception {
        sql("DELETE FROM orders");
        ok(post("/api/v2/pos/order/snackCheckout", snackCheckout("r1", 1000, 1000)));
        ok(post("/api/v2/pos/order/snackCheckout", snackCheckout("r2", 500, 500)));
        ok(post("/api/v1/pos/order/preSelfCheckout", snackCheckout("r3", 300, 0)));

        assertEquals(1, ok(get("/api/v1/pos/rota/order/count")).getAsInt());
        assertEquals(2, ok(get("/api/v1/pos/rota/unRotaOrder")).getAsJsonArray().size());
        JsonObject overview = post("/api/v1/pos/rota/overview/v2?modifyTime=0", "");
        assertEquals(2, overview.get("orderCount").getAsInt());
        assertEquals(1, overview.get("unCheckoutCount").getAsInt());

        long now = System.currentTimeMillis();
        JsonObject frozen = post("/api/v1/pos/rota/freeze/v2?freezeTime=" + now, "{\"userIds\":[100]}");
        assertEquals(1500, frozen.get("received").getAsInt());
        assertEquals(0, post("/api/v1/pos/rota/freeze/v2?freezeTime=" + now, "{\"userIds\":[7]}").get("orderCount").getAsInt());

        JsonObject shift = post("/api/v1/pos/rota/shift/v2?createdTime=0&freezeTime=" + now,
                "{\"userIdsJson\":{\"userIds\":[100]},\"isPrint\":true}");
        assertEquals(2, shift.get("orderCount").getAsInt());
        assertEquals(200, shift.getAsJsonObject("status").get("code").getAsInt());
        String operateId = shift.get("operateId").getAsString();
        assertEquals(0, ok(get("/api/v1/pos/rota/unRotaOrder")).getAsJsonArray().size());

        JsonArray history = ok(get("/api/v1/pos/rota/history?startTime=0&pageNo=1&pageSize=10")).getAsJsonObject()
                .getAsJsonArray("items");
        assertEquals(operateId, history.get(0).getAsJsonObject().get("operateId").getAsString());
        JsonObject detail = post("/api/v1/pos/rota/history/detail/v2?operateId=" + operateId, "{}");
        assertEquals(1500, detail.get("amount").getAsInt());
        JsonObject print = ok(get("/api/v1/pos/rota/history/print?isPrintDish=true&operateId=" + operateId)).getAsJsonObject();
        assertEquals(1, print.getAsJsonArray("dishes").size());
        assertEquals(4001, errorCode(get("/api/v1/pos/rota/history/print?operateId=none")));

        JsonObject recoverPage = ok(get("/rota/recover?pageNo=1&pageSize=10&beginTime=0")).getAsJsonObject();
        assertFalse(recoverPage.get("hasMoreRotas").getAsBoolean());
        long rotaId = recoverPage.getAsJsonArray("rotas").get(0).getAsJsonObject().get("id").getAsLong();
        assertTrue(ok(post("/api/v1/pos/rota/recover", "[" + rotaId + "]")).getAsBoolean());
        assertEquals(2, ok(get("/api/v1/pos/rota/unRotaOrder")).getAsJsonArray().size());
        assertEquals(4001, errorCode(post("/api/v1/pos/rota/recover", "[" + rotaId + "]")));
    }
}
