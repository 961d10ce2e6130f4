package com.sankuai.erp.standin.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import com.google.gson.JsonObject;

import org.junit.Test;

/**
 * Push instructions and operation messages: what is acked or read is not handed out again.
 */
public class MessageApiTest extends CloudStandInTestSupport {

    @Test
    public void ackedInstructionIsNotPulledAgain() throws Exception {
        store.add(CloudStore.INSTRUCTIONS, CloudStore.row("uniqueId", "u1", "businessType", 3, "createdTime", 1000L,
                "header", new JsonObject()));
        JsonObject pulled = ok(get("/api/v3/pushes/instructions?lastTime=0", null)).getAsJsonObject();
        assertEquals("u1", pulled.getAsJsonArray("instructions").get(0).getAsJsonObject().get("uniqueId").getAsString());
        assertEquals(0, ok(get("/api/v3/pushes/instructions?lastTime=1000", null)).getAsJsonObject()
                .getAsJsonArray("instructions").size());

        ok(send("DELETE", "/api/v3/pushes/instructions", "[\"u1\"]", null));
        assertFalse(ok(get("/api/v3/pushes/instructions?lastTime=0", null)).getAsJsonObject().get("isHandle").getAsBoolean());
    }

    @Test
    public void pushMessageAckedIsNotPulledAgain() throws Exception {
        store.add(CloudStore.INSTRUCTIONS, CloudStore.row("uniqueId", "p1", "businessType", 7, "createdTime", 2000L));
        JsonObject pulled = get("/api/v1/pushes/pull?applicationName=1&businessType=7", null);
        assertEquals(0, pulled.get("code").getAsInt());
        assertEquals("p1", pulled.getAsJsonObject("data").getAsJsonArray("messages").get(0).getAsJsonObject()
                .get("uniqueId").getAsString());
        assertEquals(0, send("DELETE", "/api/v1/pushes/ack", "{\"uniqueIds\":[\"p1\"],\"applicationName\":1}", null)
                .get("code").getAsInt());
        assertEquals(0, get("/api/v1/pushes/pull?applicationName=1&businessType=7", null).getAsJsonObject("data")
                .getAsJsonArray("messages").size());
        assertNotEquals(0, post("/api/v1/pushes/bind-token", "{\"applicationName\":1}", null).get("code").getAsInt());
    }

    @Test
    public void readMessageLeavesTheUnreadList() throws Exception {
        long id = store.add(CloudStore.MESSAGES, CloudStore.row("type", 1, "status", 0, "redirectUrl", "http://127.0.0.1/m"))
                .get("id").getAsLong();
        String unread = "/api/v1/messages?platform=1&limit=10&type=1&status=0&lastId=0&poiId=2";
        assertEquals(id, ok(get(unread, null)).getAsJsonArray().get(0).getAsJsonObject().get("messageId").getAsLong());
        ok(post("/api/v1/messages/ack?messageId=" + id + "&poiId=2", null, null));
        assertEquals(0, ok(get(unread, null)).getAsJsonArray().size());
        assertNotEquals(ok(get("/api/v1/signature/token", null)).getAsString(), ok(get("/api/v1/signature/token", null)).getAsString());
    }
}
