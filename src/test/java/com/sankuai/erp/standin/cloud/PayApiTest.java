package com.sankuai.erp.standin.cloud;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Online payment is billing: it stays paying until the test itself sets the result; a cancel shows.
 */
public class PayApiTest extends CloudStandInTestSupport {

    @Test
    public void paymentStaysUnpaidUntilTheTestSetsIt() throws Exception {
        String tradeNo = ok(get("/api/v1/pay/tradeno", null)).getAsString();
        String pay = "{\"orderno\":\"O1\",\"tradeno\":\"" + tradeNo + "\",\"totalFee\":3800,\"authCode\":\"1300\"}";
        assertEquals(PayApi.PAYING, ok(send("PUT", "/api/v1/pay", pay, null)).getAsJsonObject().get("payStatus").getAsInt());
        assertEquals(PayApi.PAYING, ok(get("/api/v1/pay/result/tradeno/" + tradeNo, null)).getAsJsonObject()
                .get("payStatus").getAsInt());

        store.setPayStatus(tradeNo, 2);
        assertEquals(2, ok(get("/api/v1/pay/result/tradeno/" + tradeNo, null)).getAsJsonObject().get("payStatus").getAsInt());
    }

    @Test
    public void cancelledPaymentShowsCancelled() throws Exception {
        String tradeNo = ok(get("/api/v1/pay/tradeno", null)).getAsString();
        ok(send("PUT", "/api/v1/pay", "{\"orderno\":\"O2\",\"tradeno\":\"" + tradeNo + "\",\"totalFee\":100}", null));
        ok(send("DELETE", "/api/v1/pay/cancel/tradeno/" + tradeNo, null, null));
        assertEquals(PayApi.CANCELED, ok(get("/api/v1/pay/result/tradeno/" + tradeNo, null)).getAsJsonObject()
                .get("payStatus").getAsInt());
        assertEquals(4004, errorCode(get("/api/v1/pay/result/tradeno/unknown", null)));
    }
}
