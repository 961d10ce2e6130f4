/*
 * Drives the pay endpoints for one order at a time and follows the received sum through them. A v2
 * snack checkout sent with only an amount then proves that sum: it succeeds when the stored paid
 * records reach the amount and gives 3005 when they do not.
 */
package com.sankuai.sjst.api.pay;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.sankuai.sjst.LocalServerTestSupport;

import org.junit.Test;

/**
 * Online pay on an order: pre-pay, pay, save, pre-cancel, cancel, cancel CRM pay and offline pay.
 */
public class OnlinePayApiTest extends LocalServerTestSupport {

    /**
     * Builds a pay of type 5 with the given sum and trade number; onlinePay, cancel and
     * cancelCrmPay match pays by that trade number.
     */
    private static String record(String orderId, int payed, String tradeNo) {
        return "{\"orderId\":\"" + orderId + "\",\"payTypeId\":5,\"payTypeName\":\"qr\",\"payed\":" + payed
                + ",\"tradeNo\":\"" + tradeNo + "\"}";
    }

    @Test
    public void prePayThenPayCountsOnlyPaidAmounts() throws Exception {
        // A pre-pay is stored at payStatus 1 and adds nothing to received.
        JsonObject pre = ok(post("/api/v1/pos/order/preOnlinePay", record("p1", 700, "t1"))).getAsJsonObject();
        assertEquals(1, pre.get("payStatus").getAsInt());
        assertEquals(0, pre.get("received").getAsInt());
        // With the same trade number t1, the pre-pay record is completed (same payId, status 2)
        // and its 700 counts.
        JsonObject paid = ok(post("/api/v1/pos/order/onlinePay", record("p1", 700, "t1"))).getAsJsonObject();
        assertEquals(pre.get("payId").getAsLong(), paid.get("payId").getAsLong());
        assertEquals(2, paid.get("payStatus").getAsInt());
        assertEquals(700, paid.get("received").getAsInt());

        assertEquals(1000, ok(post("/api/v1/pos/order/saveOnlinePay", record("p1", 300, "t2")))
                .getAsJsonObject().get("received").getAsInt());
        // the till sends all its offline pays each time: they replace the stored ones
        String offline = "{\"orderId\":\"p1\",\"orderPays\":[{\"payTypeId\":1,\"payTypeName\":\"cash\",\"payed\":200}]}";
        // Sent twice, the 200 cash pay counts once: 700 + 300 + 200 = 1200.
        ok(post("/api/v1/pos/pay", offline));
        ok(post("/api/v1/pos/pay", offline));
        assertEquals(1200, ok(post("/api/v2/pos/order/snackCheckout", "{\"orderId\":\"p1\",\"amount\":1200}"))
                .getAsJsonObject().get("received").getAsInt());
    }

    @Test
    public void refundAndCrmCancelTakeAmountsOff() throws Exception {
        long payId = ok(post("/api/v1/pos/order/saveOnlinePay", record("p2", 500, "t3"))).getAsJsonObject()
                .get("payId").getAsLong();
        ok(post("/api/v1/pos/order/saveOnlinePay", record("p2", 400, "crm1")));

        // The first preCancel answers 1, and the pay is no longer paid afterwards.
        assertEquals(1, ok(put("/api/v1/pos/pay/preCancel", "{\"orderId\":\"p2\",\"payId\":" + payId + "}")).getAsInt());
        // only a paid pay can start a refund
        assertEquals(3007, errorCode(put("/api/v1/pos/pay/preCancel", "{\"orderId\":\"p2\",\"payId\":" + payId + "}")));
        assertEquals(1, ok(put("/api/v1/pos/pay/cancel", "{\"orderId\":\"p2\",\"tradeNo\":\"t3\"}")).getAsInt());
        assertEquals(1, ok(post("/api/v1/pos/order/cancelCrmPay", "{\"orderId\":\"p2\",\"tradeNo\":\"crm1\"}")).getAsInt());
        // An unknown trade number gives 3006.
        assertEquals(3006, errorCode(put("/api/v1/pos/pay/cancel", "{\"orderId\":\"p2\",\"tradeNo\":\"none\"}")));

        // nothing is left paid, so a checkout of 900 is short
        assertEquals(3005, errorCode(post("/api/v2/pos/order/snackCheckout", "{\"orderId\":\"p2\",\"amount\":900}")));
    }
}
