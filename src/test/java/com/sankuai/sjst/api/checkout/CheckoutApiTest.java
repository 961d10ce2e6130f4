/*
 * Checks the checkout endpoints of the local server over each URL version: snack, dinner and self
 * checkout, pre-self-checkout and anti-checkout. The versions answer in different shapes: v1 and
 * v3 give true, v2 and v4 snack checkout give the order, and v4 dinner checkout gives a status and
 * result in JSON but a compact-Thrift status on errors. Each case takes its own order id, since
 * the server remembers settled orders and refuses a repeat with 3003.
 */
package com.sankuai.sjst.api.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.sankuai.sjst.LocalServerTestSupport;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.transport.TMemoryInputTransport;
import org.junit.Test;

/**
 * Snack, dinner and self checkout in each served version, pre-self-checkout and anti-checkout.
 */
public class CheckoutApiTest extends LocalServerTestSupport {

    @Test
    public void snackCheckoutVersionsStoreTheOrderAndRefuseRepeatsAndShortPayment() throws Exception {
        assertTrue(ok(post("/api/v1/pos/order/snackCheckout", snackCheckout("s1", 1000, 1000))).getAsBoolean());
        // 1500 paid against 1000 settles the order (status 2) with 500 change.
        JsonObject v2 = ok(post("/api/v2/pos/order/snackCheckout", snackCheckout("s2", 1000, 1500))).getAsJsonObject();
        assertEquals(2, v2.get("status").getAsInt());
        assertEquals(500, v2.get("change").getAsInt());
        assertTrue(ok(post("/api/v3/pos/order/snackCheckout", snackCheckout("s3", 800, 800))).getAsBoolean());
        assertEquals(800, ok(post("/api/v4/pos/order/snackCheckout", snackCheckout("s4", 800, 800)))
                .getAsJsonObject().get("received").getAsInt());

        // s1 was settled above, so the same id again is refused as a repeat.
        assertEquals(3003, errorCode(post("/api/v1/pos/order/snackCheckout", snackCheckout("s1", 1000, 1000))));
        assertEquals(3005, errorCode(post("/api/v2/pos/order/snackCheckout", snackCheckout("s5", 1000, 400))));
        // the refused checkout left nothing behind: paying in full afterwards settles it
        assertEquals(1000, ok(post("/api/v2/pos/order/snackCheckout", snackCheckout("s5", 1000, 1000)))
                .getAsJsonObject().get("received").getAsInt());
    }

    @Test
    public void dinnerCheckoutV1V2AndThriftV4() throws Exception {
        assertTrue(ok(post("/api/v1/pos/order/dinnerCheckout", snackCheckout("d1", 3000, 3000))).getAsBoolean());
        assertEquals(2, ok(post("/api/v2/pos/order/dinnerCheckout", snackCheckout("d2", 3000, 3000)))
                .getAsJsonObject().get("status").getAsInt());

        // This answer is not unwrapped by ok: the v4 dinner answer is a status with code 200 and
        // the order under result.
        JsonObject v4 = post("/api/v4/pos/order/dinnerCheckout", snackCheckout("d4", 3000, 3000));
        assertEquals(200, v4.getAsJsonObject("status").get("code").getAsInt());
        assertEquals("d4", v4.getAsJsonObject("result").get("orderId").getAsString());
        // errors on the thrift path come back as a compact-thrift status, not as a RestResponse
        assertEquals(3003, thriftStatusCode("/api/v4/pos/order/dinnerCheckout", snackCheckout("d4", 3000, 3000)));
    }

    /**
     * Code in field 1 (status: {1: code}) of the compact-thrift answer to a post.
     */
    private static int thriftStatusCode(String path, String json) throws Exception {
        // The answer is read as raw bytes because the error body is compact Thrift, not JSON.
        HttpResponse<byte[]> response = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(base + common(path)))
                .POST(HttpRequest.BodyPublishers.ofString(json)).header("Content-Type", "application/json")
                .header("Cookie", MASTER_COOKIES + "; config_ts=0").build(), HttpResponse.BodyHandlers.ofByteArray());
        // The asserts check only field ids, not types. So this works only while code is the first
        // field of status and status is the first field of the answer.
        TProtocol in = new TCompactProtocol(new TMemoryInputTransport(response.body()));
        in.readStructBegin();
        assertEquals(1, in.readFieldBegin().id);
        in.readStructBegin();
        assertEquals(1, in.readFieldBegin().id);
        return in.readI32();
    }

    private static String selfOrderMessage(String orderId, int receivable, int payed) {
        // The content is JSON inside a JSON string, so its quotes reach the server escaped.
        // Receivable arrives as a string and payed as a number; for ("b1", 2500, 2000) the inner
        // text is {"orderBase":{"id":"b1","receivable":"2500"},"bill":{"payed":2000}}.
        String content = "{\\\"orderBase\\\":{\\\"id\\\":\\\"" + orderId + "\\\",\\\"receivable\\\":\\\"" + receivable
                + "\\\"},\\\"bill\\\":{\\\"payed\\\":" + payed + "}}";
        return "{\"id\":1,\"type\":1,\"tableId\":12,\"serviceNo\":\"S1\",\"content\":\"" + content + "\"}";
    }

    @Test
    public void preSelfCheckoutThenSelfCheckoutFromTheSelfOrderMessage() throws Exception {
        // Paying 0 leaves the order at status 1 with amount 2500. The answer also gives the order
        // version that the next call sends one lower.
        JsonObject pre = ok(post("/api/v1/pos/order/preSelfCheckout", snackCheckout("b1", 2500, 0))).getAsJsonObject();
        assertEquals(1, pre.get("status").getAsInt());
        assertEquals(2500, pre.get("amount").getAsInt());
        // a stale order version is refused
        String stale = "{\"orderId\":\"b1\",\"orderVersion\":" + (pre.get("orderVersion").getAsInt() - 1) + ",\"amount\":2500}";
        assertEquals(3002, errorCode(post("/api/v1/pos/order/preSelfCheckout", stale)));

        // 2000 of 2500 is refused as short, and the refusal does not block the full payment that
        // follows.
        assertEquals(3005, errorCode(post("/api/v2/pos/order/selfCheckout", selfOrderMessage("b1", 2500, 2000))));
        JsonObject v2 = ok(post("/api/v2/pos/order/selfCheckout", selfOrderMessage("b1", 2500, 2500))).getAsJsonObject();
        // v2 self checkout puts its own code beside the order, which is settled (status 2) with
        // 2500 received.
        assertEquals(200, v2.get("code").getAsInt());
        assertEquals(2, v2.getAsJsonObject("order").get("status").getAsInt());
        assertEquals(2500, v2.getAsJsonObject("order").get("received").getAsInt());
        // b2 never went through pre-self-checkout, yet v1 self checkout of it succeeds.
        assertTrue(ok(post("/api/v1/pos/order/selfCheckout", selfOrderMessage("b2", 100, 100))).getAsBoolean());
    }

    @Test
    public void antiCheckoutReopensACheckedOutOrderOnce() throws Exception {
        ok(post("/api/v1/pos/order/snackCheckout", snackCheckout("a1", 600, 600)));
        JsonObject reopened = ok(post("/api/v2/pos/order/antiCheckout", "{\"orderId\":\"a1\",\"reason\":\"wrong dish\"}"))
                .getAsJsonObject();
        // Status 1 is the reopened order. Reopening it again gives 3004, and an unknown id gives
        // 3001.
        assertEquals(1, reopened.get("status").getAsInt());
        assertEquals(3004, errorCode(post("/api/v1/pos/order/antiCheckout", "{\"orderId\":\"a1\"}")));
        assertEquals(3001, errorCode(post("/api/v1/pos/order/antiCheckout", "{\"orderId\":\"missing\"}")));

        // No paid sum is sent here. The 600 paid before the anti-checkout still counts, so this
        // checkout is not short and the order can be reopened once more.
        ok(post("/api/v2/pos/order/snackCheckout", "{\"orderId\":\"a1\",\"amount\":600}"));
        assertTrue(ok(post("/api/v1/pos/order/antiCheckout", "{\"orderId\":\"a1\",\"reason\":\"again\"}")).getAsBoolean());
    }
}
