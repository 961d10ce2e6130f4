package com.sankuai.erp.standin.cloud;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;

import org.junit.Test;

/**
 * Paying with a member's stored value: the balance drops by what was paid, too much fails, a reversal gives it back.
 */
public class CrmPayApiTest extends CloudStandInTestSupport {

    @Test
    public void payFromBalanceLowersItAndReversalRestoresIt() throws Exception {
        ok(post("/api/v1/crm/newmembers?chainType=0", "{\"name\":\"Wu\",\"mobile\":\"13800000009\",\"chargeMoney\":3000,"
                + "\"memberLevelId\":" + memberLevelId() + "}", null));
        long customerId = store.find(CloudStore.MEMBERS, "mobile", "13800000009").get("id").getAsLong();

        long tradeNo = ok(get("/api/v1/crm/pay/tradeno?customerId=" + customerId + "&operator=100", null)).getAsLong();
        JsonObject tooMuch = ok(post("/api/v1/crm/pay?customerId=" + customerId + "&operator=100&tradeno=" + tradeNo,
                "{\"orderId\":\"o1\",\"usedAssetAmt\":5000}", null)).getAsJsonObject();
        assertEquals(CrmPayApi.FAILED, tooMuch.get("status").getAsInt());

        tradeNo = ok(get("/api/v1/crm/pay/tradeno?customerId=" + customerId + "&operator=100", null)).getAsLong();
        assertEquals(CrmPayApi.PAID, ok(post("/api/v1/crm/pay?customerId=" + customerId + "&operator=100&tradeno=" + tradeNo,
                "{\"orderId\":\"o2\",\"usedAssetAmt\":1200}", null)).getAsJsonObject().get("status").getAsInt());
        assertEquals(1800, ok(send("PUT", "/api/v2/crm/pay/success?localId=l1&operator=100&tradeno=" + tradeNo + "&billId=o2",
                null, null)).getAsJsonObject().get("asset").getAsLong());
        assertEquals(CrmPayApi.PAID, ok(get("/api/v1/crm/pay/type?tradeno=" + tradeNo + "&operator=100", null))
                .getAsJsonObject().get("status").getAsInt());

        ok(send("PUT", "/api/v1/crm/pay/reverse?tradeno=" + tradeNo, null, null));
        assertEquals(3000, ok(get("/api/v1/crm/members/13800000009/gather?customerId=" + customerId, null))
                .getAsJsonObject().get("asset").getAsLong());
    }
}
