package com.sankuai.erp.standin.cloud;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Group-purchase coupons: a coupon verified once cannot be verified again, shows in the history and
 * the shift summary; revoked it can be used again.
 */
public class CouponApiTest extends CloudStandInTestSupport {

    @Test
    public void verifiedCouponIsUsedUntilRevoked() throws Exception {
        store.add(CloudStore.COUPONS, CloudStore.row("couponCode", "C100", "dealTitle", "Set for two", "couponBuyPrice", 8800,
                "dealValue", 10000, "count", 1));
        assertEquals("Set for two", ok(get("/api/v1/discount/coupon/prepare?couponCode=C100", null)).getAsJsonObject()
                .get("dealTitle").getAsString());
        long start = System.currentTimeMillis() - 1;
        String consume = "{\"couponCode\":\"C100\",\"count\":1,\"tradeNo\":\"T1\",\"localId\":\"L1\"}";
        assertEquals("C100", ok(post("/api/v1/discount/coupon/consume", consume, null)).getAsJsonObject()
                .getAsJsonArray("couponCodes").get(0).getAsString());
        assertEquals(4090, errorCode(post("/api/v1/discount/coupon/consume", consume, null)));
        assertEquals(4090, errorCode(get("/api/v1/discount/coupon/prepare?couponCode=C100", null)));
        assertEquals(1, ok(get("/api/v1/discount/coupon/history?date=today&page=1&pageSize=10", null)).getAsJsonArray().size());
        assertEquals(8800, ok(get("/api/v1/discount/coupon/settle?beginTime=" + start + "&endTime=" + (System.currentTimeMillis() + 1),
                null)).getAsJsonObject().get("groupPurchaseCountPayed").getAsInt());

        ok(post("/api/v1/discount/coupon/revoke?couponCode=C100&tradeNo=T1", null, null));
        ok(get("/api/v1/discount/coupon/prepare?couponCode=C100", null));
        assertEquals(4004, errorCode(get("/api/v1/discount/coupon/prepare?couponCode=NOPE", null)));
    }

    @Test
    public void confirmedMaitonCountsInTheShiftAndRefundEndsIt() throws Exception {
        store.add(CloudStore.MAITONS, CloudStore.row("dpOrderCode", "DP1", "serialNumber", "S1", "status", CouponApi.MAITON_NOT_CONFIRM,
                "userPayAmount", 4500, "originalAmount", 5000, "canConfirm", true, "canRefund", true));
        long start = System.currentTimeMillis() - 1;
        ok(post("/api/v1/discount/maiton/confirm", "{\"dpOrderCode\":\"DP1\",\"orderId\":\"o9\",\"tradeNo\":\"T9\"}", null));
        assertEquals(4090, errorCode(post("/api/v1/discount/maiton/confirm", "{\"dpOrderCode\":\"DP1\"}", null)));
        assertEquals(4500, ok(get("/api/v1/discount/maiton/settle?beginTime=" + start + "&endTime=" + (System.currentTimeMillis() + 1),
                null)).getAsJsonObject().get("preferentialPayPayed").getAsInt());

        ok(post("/api/v1/discount/maiton/refund?dpOrderCode=DP1&tradeNo=T9", null, null));
        assertEquals(CouponApi.MAITON_REFUND, ok(get("/api/v1/discount/maiton/S1", null)).getAsJsonObject().get("status").getAsInt());
        assertEquals(0, ok(get("/api/v1/discount/maiton/settle?beginTime=" + start + "&endTime=" + (System.currentTimeMillis() + 1),
                null)).getAsJsonObject().get("preferentialPayCount").getAsInt());
    }
}
