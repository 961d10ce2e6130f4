// Stand-in for the maker's cloud: online payment (PayService, OnLinePayService). Billing stays unpaid:
// a payment sent here stays "paying" until a test's own call sets its result (CloudStore.setPayStatus).
package com.sankuai.erp.standin.cloud;

import com.google.gson.JsonObject;

import java.util.UUID;

/**
 * 在线支付：交易号、发起支付、查询结果、撤销
 */
final class PayApi {

    /**
     * 支付状态（与 PayStatusEnum 相同）
     */
    static final int HOLD = 0;
    static final int PAYING = 1;
    static final int CANCELED = 5;

    private PayApi() {
    }

    static void register(CloudServlet servlet) {
        // 获取交易号
        servlet.route("GET", "/api/v1/pay/tradeno", call -> {
            String tradeNo = UUID.randomUUID().toString().replace("-", "");
            call.store.add(CloudStore.PAYS, CloudStore.row("tradeno", tradeNo, "payStatus", HOLD));
            return tradeNo;
        });
        // 发起支付（或 isCancel 时撤销）：支付留在“支付中”
        servlet.route("PUT", "/api/v1/pay", call -> {
            JsonObject body = call.body();
            String tradeNo = body.has("tradeno") ? body.get("tradeno").getAsString() : null;
            if (tradeNo == null || call.store.find(CloudStore.PAYS, "tradeno", tradeNo) == null) {
                throw new CloudServlet.Refused(4004, "交易号不存在");
            }
            boolean cancel = body.has("isCancel") && body.get("isCancel").getAsBoolean();
            JsonObject changes = CloudStore.row("payStatus", cancel ? CANCELED : PAYING);
            for (String key : new String[]{"orderno", "totalFee", "source", "localId"}) {
                if (body.has(key)) {
                    changes.add(key, body.get(key));
                }
            }
            return status(call.store.update(CloudStore.PAYS, "tradeno", tradeNo, changes));
        });
        // 轮询支付结果
        servlet.route("GET", "/api/v1/pay/result/tradeno/{tradeNo}", call -> {
            JsonObject pay = call.store.find(CloudStore.PAYS, "tradeno", call.pathParam("tradeNo"));
            if (pay == null) {
                throw new CloudServlet.Refused(4004, "交易号不存在");
            }
            return status(pay);
        });
        // 取消支付
        servlet.route("DELETE", "/api/v1/pay/cancel/tradeno/{tradeNo}", call -> call.store.update(CloudStore.PAYS,
                "tradeno", call.pathParam("tradeNo"), CloudStore.row("payStatus", CANCELED)) != null);
    }

    private static JsonObject status(JsonObject pay) {
        return CloudStore.row("tradeno", pay.get("tradeno").getAsString(), "payStatus", pay.get("payStatus").getAsInt(),
                "billId", pay.get("id").getAsLong());
    }
}
