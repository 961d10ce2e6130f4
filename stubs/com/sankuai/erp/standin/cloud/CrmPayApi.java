// Stand-in for the maker's cloud: paying with a member's stored value (component/vippay/net/CrmVipPayService):
// member summary, trade number, pay from the balance, status, confirmation, reversal; and the recharge
// dialog's pay types (component/vip/http/recharge/api/ApiVipPayType), on the same path as the status.
package com.sankuai.erp.standin.cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sankuai.erp.framework.enums.PayTypeEnum;

/**
 * 会员储值支付
 */
final class CrmPayApi {

    /**
     * 支付状态（与 PayStatusEnum 相同）
     */
    static final int HOLD = 0;
    static final int PAID = 2;
    static final int FAILED = 3;
    static final int CANCELED = 5;

    private CrmPayApi() {
    }

    static void register(CloudServlet servlet) {
        // 会员支付页的会员信息：余额、积分、等级
        servlet.route("GET", "/api/v1/crm/members/{memberNo}/gather", call -> {
            JsonObject member = CrmApi.member(call, call.pathParam("memberNo"));
            return CloudStore.row("memberNo", member.get("number").getAsString(), "mobile", member.get("mobile").getAsString(),
                    "customerName", member.has("customerName") ? member.get("customerName").getAsString() : "",
                    "asset", member.get("balance").getAsLong(), "point", member.has("point") ? member.get("point").getAsLong() : 0,
                    "status", member.get("status").getAsInt(), "type", member.get("type").getAsInt());
        });
        // 支付交易号
        servlet.route("GET", "/api/v1/crm/pay/tradeno", call -> {
            CrmApi.member(call, call.query("customerId"));
            return call.store.add(CloudStore.CRM_PAYS, CloudStore.row("customerId", call.query("customerId"),
                    "status", HOLD)).get("id").getAsLong();
        });
        // 用余额支付 usedAssetAmt：余额不够时失败；为 0 时（用别的方式付清的会员结账）只记一笔消费 0 的账单，余额不变
        servlet.route("POST", "/api/v1/crm/pay", call -> {
            JsonObject pay = pay(call);
            if (pay.get("status").getAsInt() != HOLD) {
                throw new CloudServlet.Refused(4090, "该交易已处理");
            }
            JsonObject member = CrmApi.member(call, call.query("customerId"));
            if (member.has("paySms") && member.get("paySms").getAsBoolean()) {
                // 需短信验证的会员：替身不发短信，没有对的验证码
                throw new CloudServlet.Refused(4030, "验证码错误");
            }
            long used = call.body().has("usedAssetAmt") ? call.body().get("usedAssetAmt").getAsLong() : 0;
            long balance = member.get("balance").getAsLong();
            if (used < 0 || used > balance) {
                return status(call.store.update(CloudStore.CRM_PAYS, "id", pay.get("id").getAsLong(),
                        CloudStore.row("status", FAILED, "errorCode", 4020, "errorMsg", "会员余额不足")));
            }
            call.store.update(CloudStore.MEMBERS, "id", member.get("id").getAsLong(), CloudStore.row("balance", balance - used));
            JsonObject bill = call.store.add(CloudStore.CRM_BILLS, CloudStore.row("memberNo", member.get("number").getAsString(),
                    "consumeAmt", used, "orderId", call.body().has("orderId") ? call.body().get("orderId") : null,
                    "payTime", System.currentTimeMillis()));
            return status(call.store.update(CloudStore.CRM_PAYS, "id", pay.get("id").getAsLong(),
                    CloudStore.row("status", PAID, "billId", bill.get("id").getAsLong(), "usedAssetAmt", used)));
        });
        // 带交易号时为支付状态（CrmVipPayService.crmVipPayStatus），不带时为会员充值可用的支付方式（ApiVipPayType；会员储值除外）
        servlet.route("GET", "/api/v1/crm/pay/type", call -> {
            if (call.query("tradeno") != null) {
                return status(pay(call));
            }
            JsonArray payTypes = new JsonArray();
            for (JsonObject payType : call.store.list(CloudStore.PAY_TYPES, null, null)) {
                if ((!payType.has("status") || payType.get("status").getAsInt() == MenuApi.ENABLED)
                        && payType.get("payType").getAsInt() != PayTypeEnum.CRM_STORE_PAY.getTypeId()) {
                    payTypes.add(CloudStore.row("payTypeId", payType.get("payType").getAsInt(), "payTypeName",
                            payType.get("name").getAsString()));
                }
            }
            if (payTypes.size() == 0) {
                throw new CloudServlet.Refused(-400, "未设置支付方式");
            }
            return payTypes;
        });
        // 确认支付成功：返回小票上的会员信息
        servlet.route("PUT", "/api/v2/crm/pay/success", call -> {
            JsonObject pay = pay(call);
            if (pay.get("status").getAsInt() != PAID) {
                throw new CloudServlet.Refused(4090, "支付未成功");
            }
            JsonObject member = CrmApi.member(call, pay.get("customerId").getAsString());
            JsonObject staff = call.staff();
            JsonObject poi = call.store.find(CloudStore.POIS, "poiId", staff.get("poiId").getAsInt());
            return CloudStore.row("poiName", poi == null ? "" : poi.get("name").getAsString(),
                    "operatorName", staff.get("name").getAsString(), "memberNo", member.get("number").getAsString(),
                    "mobile", member.get("mobile").getAsString(),
                    "customerName", member.has("customerName") ? member.get("customerName").getAsString() : "",
                    "asset", member.get("balance").getAsLong(), "point", member.has("point") ? member.get("point").getAsLong() : 0);
        });
        // 撤销：已付的退回余额
        servlet.route("PUT", "/api/v1/crm/pay/reverse", call -> {
            JsonObject pay = pay(call);
            if (pay.get("status").getAsInt() == PAID) {
                JsonObject member = CrmApi.member(call, pay.get("customerId").getAsString());
                call.store.update(CloudStore.MEMBERS, "id", member.get("id").getAsLong(), CloudStore.row("balance",
                        member.get("balance").getAsLong() + pay.get("usedAssetAmt").getAsLong()));
                call.store.remove(CloudStore.CRM_BILLS, "id", pay.get("billId").getAsLong());
            }
            return status(call.store.update(CloudStore.CRM_PAYS, "id", pay.get("id").getAsLong(),
                    CloudStore.row("status", CANCELED)));
        });
    }

    private static JsonObject pay(CloudServlet.Call call) throws CloudServlet.Refused {
        JsonObject pay = call.query("tradeno") == null ? null : call.store.find(CloudStore.CRM_PAYS, "id", call.query("tradeno"));
        if (pay == null) {
            throw new CloudServlet.Refused(4004, "交易号不存在");
        }
        return pay;
    }

    private static JsonObject status(JsonObject pay) {
        return CloudStore.row("status", pay.get("status").getAsInt(),
                "billId", pay.has("billId") ? pay.get("billId").getAsLong() : 0L,
                "errorCode", pay.has("errorCode") ? pay.get("errorCode").getAsInt() : 0,
                "errorMsg", pay.has("errorMsg") ? pay.get("errorMsg").getAsString() : "");
    }
}
