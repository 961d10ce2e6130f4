// Stand-in for the maker's cloud: the member card's money and card operations (component/vip/http:
// recharge (ApiVipPayType, ApiVipInfoById, ApiVipRechargeRule, ApiVipPrePay, ApiVipRecharge, ApiWeiXinVipActive,
// ApiVipGetLevelChangeInfo), card level and phone checks, verification settings and codes, pay password,
// close card, change card, refund, bills and trade records, member assets), the checkout's member payment
// (component/vippay/net/VipPayService: member lookup, pay detail, pay password, coupons) and the local server's
// saveCrmBill (ApiSaveRecord), member-code quick pay (LsVipPayService.payByToken: the member's stored value
// pays the rest of the order) and member pay (LsVipPayService.pay: the order's member pays from the balance), which
// the local server's own VipPayController records; and the v1 member clients
// (module/vip/http: the detail page's bills and recharge settings, the recharge dialogs' rules, prepay and cards of a
// phone, the add-member dialog's opening bill id).
package com.sankuai.erp.standin.cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sankuai.sjst.api.pay.VipPayController;
import com.sankuai.sjst.order.service.OrderService;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Map;
import java.util.List;
import java.util.UUID;

/**
 * 会员卡：充值（支付方式、规则、预下单、充值、升级预览）、实体卡等级、手机号校验、验证方式与验证码、支付密码、
 * 注销、换卡、退款、消费与储值流水及撤销、资产流水、会员资产
 */
final class VipCardApi {

    /**
     * 账单类型（与 VIPBillBeanInner 相同）：消费、撤销消费、储值、撤销储值、退款、注销
     */
    static final int CONSUME = 101;
    static final int CONSUME_REVERSED = 102;
    static final int RECHARGE = 201;
    static final int RECHARGE_REVERSED = 202;
    static final int REFUND = 203;
    static final int LOGOUT = 204;

    /**
     * 账单能否撤销：不能、可以、已撤销
     */
    static final int CAN_REFUND = 1;
    static final int REFUNDED = 2;

    /**
     * 收银端把这个错误码的提示当作验证请求码，转去短信验证
     */
    static final int NEED_VERIFY = 121060;

    private static final long DAY = 24L * 3600 * 1000;

    /**
     * 会员余额不够收回赠送
     */
    static final int REWARD_SHORT = 62104;

    /**
     * 客户类型：微信预会员、正式会员
     */
    static final int PRE_MEMBER = 1;
    static final int FORMAL_MEMBER = 2;

    /**
     * 会员储值卡的支付方式（VipPayTypeEnum.ASSERT）
     */
    static final int ASSET_PAY_TYPE = 5;

    /**
     * 会员出示的付款码（表名）：{code, customerId}
     */
    static final String MEMBER_PAY_CODES = "memberPayCodes";

    /**
     * 会员的券（表名）：customerId、id（券码）、title、type、value、condition、startTime、endTime（会员的券由营销发放，测试自己加入）
     */
    static final String MEMBER_COUPONS = "memberCoupons";

    private VipCardApi() {
    }

    static void register(CloudServlet servlet) {
        // 员工的会员权限（收银 CASH 与各会员操作码）
        servlet.route("GET", "/api/v1/crm/permissions", call -> {
            JsonObject staff = call.staff();
            return staff.has("crmPermissions") ? staff.get("crmPermissions") : new JsonArray();
        });
        // 收银端会员支付（VipPayService）：按会员号或手机号查会员
        servlet.route("GET", "/api/v2/crm/members/{memberNo}", call -> {
            JsonArray found = new JsonArray();
            JsonObject member = CrmApi.find(call, call.pathParam("memberNo"), "number", "mobile");
            if (member != null) {
                found.add(CloudStore.row("memberId", member.get("id").getAsLong(), "customerId", member.get("id").getAsLong(),
                        "number", member.get("number").getAsString(), "levelId", member.get("levelId").getAsLong(),
                        "levelName", string(member, "levelName"), "balance", member.get("balance").getAsLong(),
                        "customerName", string(member, "customerName"), "mobile", member.get("mobile").getAsString(),
                        "status", member.get("status").getAsInt(), "type", member.get("type").getAsInt(),
                        "tenantId", CloudStore.TENANT_ID, "poiId", CloudStore.POI_ID,
                        "chainId", CloudStore.TENANT_ID, "createdTime", member.get("createdTime").getAsLong(),
                        "scoreBalance", longOf(member, "point")));
            }
            return found;
        });
        // 会员支付页：余额、积分、等级与券
        servlet.route("GET", "/api/v2/crm/members/gather", call -> {
            JsonObject member = CrmApi.member(call, call.query("customerId"));
            JsonArray coupons = coupons(call, member.get("id").getAsString());
            JsonArray codes = new JsonArray();
            for (JsonElement coupon : coupons) {
                codes.add(coupon.getAsJsonObject().get("id"));
            }
            return CloudStore.row("memberNo", member.get("number").getAsString(), "mobile", member.get("mobile").getAsString(),
                    "customerName", string(member, "customerName"), "levelName", string(member, "levelName"),
                    "asset", member.get("balance").getAsLong(), "point", longOf(member, "point"), "status", member.get("status").getAsInt(),
                    "type", member.get("type").getAsInt(), "discount", 1000, "chainId", CloudStore.TENANT_ID,
                    "coupons", codes, "couponVoList", coupons, "allCouponVoList", coupons);
        });
        // 校验支付密码（MD5）
        servlet.route("POST", "/api/v1/crm/verifyPayPwd", call -> {
            JsonObject member = CrmApi.member(call, string(call.body(), "customerId"));
            String payPwd = string(member, "payPwd");
            if (payPwd == null || payPwd.isEmpty()) {
                throw new CloudServlet.Refused(62001, "会员未设置支付密码");
            }
            if (!payPwd.equals(string(call.body(), "pwd"))) {
                throw new CloudServlet.Refused(62002, "支付密码错误");
            }
            return true;
        });
        // 会员的券：codes 中该会员的券
        servlet.route("POST", "/api/v1/crm/coupon/batchQuery", call -> {
            JsonElement codes = call.body().get("codes");
            JsonArray found = new JsonArray();
            for (JsonElement coupon : coupons(call, string(call.body(), "customerId"))) {
                if (codes != null && codes.isJsonArray() && codes.getAsJsonArray().contains(coupon.getAsJsonObject().get("id"))) {
                    found.add(coupon);
                }
            }
            return found;
        });
        // 退单、反结账时能否收回订单会员支付的赠送：会员余额够收回时可以，否则 62104（收银端请收银员确认）
        servlet.route("GET", "/api/v1/crm/checkCanRefundReward", call -> {
            for (JsonObject bill : call.store.list(CloudStore.CRM_BILLS, "orderId", call.query("orderId"))) {
                JsonObject member = call.store.find(CloudStore.MEMBERS, "number", bill.get("memberNo").getAsString());
                if (member != null && member.get("balance").getAsLong() < longOf(bill, "grantAmt")) {
                    throw new CloudServlet.Refused(REWARD_SHORT, "会员余额不足，赠送无法收回");
                }
            }
            return true;
        });
        // 会员支付页跳过验证的记录
        servlet.route("POST", "/api/v1/crm/saveVerifySkipLog", call -> {
            call.store.add(CloudStore.CRM_SKIP_LOGS, call.body());
            return true;
        });
        // 会员的连锁设置：chainId（0 为单店会员）
        servlet.route("GET", "/api/v1/crm/chain/settings", call -> CloudStore.row("chainId", CloudStore.TENANT_ID));
        // 储值支付的短信验证码：替身不发短信，此后任何验证码都不对
        servlet.route("GET", "/api/v1/crm/deposit/codes", call -> {
            if (call.store.find(CloudStore.MEMBERS, "mobile", call.query("mobile")) == null) {
                throw new CloudServlet.Refused(4004, "会员不存在");
            }
            return true;
        });
        // 会员支付是否要短信验证：会员行上的 paySms
        servlet.route("GET", "/api/v1/crm/paysms/need", call -> {
            JsonObject member = CrmApi.member(call, call.query("memberNo"));
            return member.has("paySms") && member.get("paySms").getAsBoolean();
        });
        // 按会员号、手机号或 customerId 取会员资料
        servlet.route("GET", "/api/v1/crm/members/{vipBusineeId}/info", call -> {
            String customerId = call.query("customerId");
            JsonObject member = CrmApi.member(call, customerId != null && !"0".equals(customerId) ? customerId
                    : call.pathParam("vipBusineeId"));
            return memberData(call, member);
        });
        // 充值规则（v1 的充值弹框按门店取：/api/v1/crm/rechargerule）。v1 会员客户端（module/vip 的 ApiResponse）的
        // error 为文字，它独用的路径按 bossRoute 登记
        CloudServlet.Handler rechargeRules = call -> {
            JsonArray subRules = new JsonArray();
            for (JsonObject rule : call.store.list(CloudStore.RECHARGE_RULES, null, null)) {
                subRules.add(rule);
            }
            return CloudStore.row("id", 1, "subRules", subRules);
        };
        servlet.route("GET", "/api/v1/crm/members/{vipId}/rechargerule", rechargeRules);
        servlet.bossRoute("GET", "/api/v1/crm/rechargerule", rechargeRules);
        // 预下单：给出充值账单号与令牌，充值时交回（v1 的充值弹框以参数 memberNo 给出会员：/api/v1/crm/recharge/prepay）
        CloudServlet.Handler prepayBill = call -> {
            JsonObject member = CrmApi.member(call, call.pathParam("vipId") != null ? call.pathParam("vipId") : call.query("memberNo"));
            JsonObject prepay = call.store.add(CloudStore.CRM_PREPAYS, CloudStore.row("token", UUID.randomUUID().toString(),
                    "customerId", member.get("id").getAsLong(), "used", false));
            prepay = call.store.update(CloudStore.CRM_PREPAYS, "id", prepay.get("id").getAsLong(),
                    CloudStore.row("billId", prepay.get("id").getAsString()));
            return CloudStore.row("billId", prepay.get("billId").getAsString(), "token", prepay.get("token").getAsString());
        };
        servlet.route("GET", "/api/v1/crm/members/{vipId}/prepay", prepayBill);
        servlet.bossRoute("GET", "/api/v1/crm/recharge/prepay", prepayBill);
        // 充值：账单号与令牌须是预下单给出且未用过的；余额加上充值与规则赠送
        servlet.route("POST", "/api/v1/crm/recharge", call -> {
            JsonObject param = call.body();
            JsonObject prepay = call.store.find(CloudStore.CRM_PREPAYS, "billId", string(param, "billId"));
            if (prepay == null || !prepay.get("token").getAsString().equals(string(param, "token"))) {
                throw new CloudServlet.Refused(4004, "充值账单不存在");
            }
            if (prepay.get("used").getAsBoolean()) {
                throw new CloudServlet.Refused(4090, "该账单已处理");
            }
            JsonObject member = CrmApi.member(call, prepay.get("customerId").getAsString());
            long payMoney = param.has("payMoney") ? param.get("payMoney").getAsLong() : 0;
            if (payMoney <= 0) {
                throw new CloudServlet.Refused(4000, "请输入充值金额");
            }
            JsonObject rule = param.has("assetSubRuleId")
                    ? call.store.find(CloudStore.RECHARGE_RULES, "id", param.get("assetSubRuleId").getAsLong()) : null;
            long grant = rule != null && payMoney >= rule.get("deposit").getAsLong() ? rule.get("grant").getAsLong() : 0;
            call.store.update(CloudStore.CRM_PREPAYS, "billId", prepay.get("billId").getAsString(), CloudStore.row("used", true));
            member = changeBalance(call, member, payMoney, grant);
            JsonObject bill = call.store.add(CloudStore.CRM_BILLS, CloudStore.row("id", prepay.get("id").getAsLong(),
                    "memberNo", member.get("number").getAsString(), "customerId", member.get("id").getAsLong(), "type", RECHARGE,
                    "depositAmt", payMoney, "depositAssetAmt", payMoney, "grantAssetAmt", grant, "amount", payMoney, "payType", param.has("payType") ? param.get("payType").getAsInt() : 1,
                    "payTime", System.currentTimeMillis(), "newMember", false, "canRefund", CAN_REFUND,
                    "remark", string(param, "remark")));
            return billBean(call, bill, member);
        });
        // 微信预会员转正式会员（ApiWeiXinVipActive）：先取账单号与令牌
        servlet.route("GET", "/api/v1/crm/members/activation", call -> {
            JsonObject member = CrmApi.member(call, call.query("customerNO"));
            if (member.has("customerType") && member.get("customerType").getAsInt() != PRE_MEMBER) {
                throw new CloudServlet.Refused(4090, "已是正式会员");
            }
            JsonObject prepay = call.store.add(CloudStore.CRM_PREPAYS, CloudStore.row("token", UUID.randomUUID().toString(),
                    "customerId", member.get("id").getAsLong(), "used", false));
            prepay = call.store.update(CloudStore.CRM_PREPAYS, "id", prepay.get("id").getAsLong(),
                    CloudStore.row("billId", prepay.get("id").getAsString()));
            return CloudStore.row("billId", prepay.get("billId").getAsString(), "token", prepay.get("token").getAsString());
        });
        // 转正：账单号与令牌须是上一步给出且未用过的
        servlet.route("POST", "/api/v1/crm/members/activation", call -> {
            JsonObject param = call.body();
            JsonObject prepay = call.store.find(CloudStore.CRM_PREPAYS, "billId", string(param, "billId"));
            if (prepay == null || !prepay.get("token").getAsString().equals(string(param, "token"))) {
                throw new CloudServlet.Refused(4004, "账单不存在");
            }
            if (prepay.get("used").getAsBoolean()) {
                throw new CloudServlet.Refused(4090, "该账单已处理");
            }
            call.store.update(CloudStore.CRM_PREPAYS, "billId", prepay.get("billId").getAsString(), CloudStore.row("used", true));
            JsonObject member = call.store.update(CloudStore.MEMBERS, "id", prepay.get("customerId").getAsLong(),
                    CloudStore.row("customerType", FORMAL_MEMBER));
            JsonObject bill = call.store.add(CloudStore.CRM_BILLS, CloudStore.row("id", prepay.get("id").getAsLong(),
                    "memberNo", member.get("number").getAsString(), "customerId", member.get("id").getAsLong(),
                    "payType", param.has("payType") ? param.get("payType").getAsInt() : 1, "payTime", System.currentTimeMillis()));
            return billBean(call, bill, member);
        });
        // 充值 money 后会员升到的等级，不升级时 levelInfo 为空
        servlet.route("GET", "/api/v1/crm/members/{memberNo}/levelchange", call -> {
            JsonObject member = CrmApi.member(call, call.query("customerId") != null ? call.query("customerId")
                    : call.pathParam("memberNo"));
            long money = Long.parseLong(call.query("money"));
            long total = recharged(call, member) + money;
            List<JsonObject> levels = call.store.list(CloudStore.MEMBER_LEVELS, "levelType", 1);
            int current = 0;
            int reached = -1;
            for (int i = 0; i < levels.size(); i++) {
                if (levels.get(i).get("id").getAsLong() == member.get("levelId").getAsLong()) {
                    current = i;
                }
                if (levels.get(i).get("upgradeRule").getAsInt() == 1 && total >= levels.get(i).get("upgradeMoneyThreshold").getAsLong()) {
                    reached = i;
                }
            }
            JsonObject change = CloudStore.row("memberNo", member.get("number").getAsString(), "type", call.intQuery("type", RECHARGE),
                    "experience", 0, "money", money, "point", 0);
            if (reached > current) {
                change.add("levelInfo", CloudStore.row("levelSort", reached + 1, "levelName",
                        levels.get(reached).get("name").getAsString(), "rights", new JsonArray()));
            }
            return change;
        });
        // 实体卡的等级：未发行或已开卡的卡号不能用
        servlet.route("GET", "/api/v1/crm/physicalcards/{cardNO}/memberlevel", call -> {
            JsonObject card = call.store.find(CloudStore.PHYSICAL_CARDS, "cardNo", call.pathParam("cardNO"));
            if (card == null) {
                throw new CloudServlet.Refused(4004, "实体卡不存在");
            }
            if (call.store.find(CloudStore.MEMBERS, "number", call.pathParam("cardNO")) != null) {
                throw new CloudServlet.Refused(4009, "该卡已开卡");
            }
            return call.store.find(CloudStore.MEMBER_LEVELS, "id", card.get("levelId").getAsLong());
        });
        // 开卡前校验手机号
        servlet.route("GET", "/api/v1/crm/checkMobile", call -> {
            if (call.store.find(CloudStore.MEMBERS, "mobile", call.query("mobile")) != null) {
                throw new CloudServlet.Refused(4009, "该手机号已是会员");
            }
            return true;
        });
        // 会员操作的验证方式
        servlet.route("GET", "/api/v1/crm/getTenantVerifyConfig", call -> CloudStore.row("verifyType",
                Integer.parseInt(call.store.configs().get(CloudStore.CRM_VERIFY_TYPE))));
        // 开卡与积分设置
        servlet.route("GET", "/api/v1/crm/opencard/config", call -> call.store.find(CloudStore.OPEN_CARD_CONFIGS, "chainId",
                CloudStore.TENANT_ID));
        // 发验证码：要求先过短信验证（错误码 121060，提示为请求码）
        servlet.route("GET", "/api/v1/crm/sendcode", call -> {
            CrmApi.member(call, call.query("customerId"));
            throw new CloudServlet.Refused(NEED_VERIFY, UUID.randomUUID().toString());
        });
        // 校验验证码：替身不发验证码，任何验证码都不对
        servlet.route("GET", "/api/v1/crm/verifycode", call -> {
            CrmApi.member(call, call.query("customerId"));
            throw new CloudServlet.Refused(4030, "验证码错误");
        });
        // 修改支付密码：原密码须相符
        servlet.route("PUT", "/api/v1/crm/payPwd", call -> {
            JsonObject body = call.body();
            JsonObject member = CrmApi.member(call, string(body, "customerId"));
            String payPwd = string(member, "payPwd");
            if (payPwd == null || payPwd.isEmpty()) {
                throw new CloudServlet.Refused(62001, "会员未设置支付密码");
            }
            if (!payPwd.equals(string(body, "originalPwd"))) {
                throw new CloudServlet.Refused(62002, "支付密码错误");
            }
            call.store.update(CloudStore.MEMBERS, "id", member.get("id").getAsLong(), CloudStore.row("payPwd", string(body, "newPwd")));
            return CloudStore.row("result", true);
        });
        // 重置支付密码：清除密码
        servlet.route("PUT", "/api/v1/crm/resetPwd", call -> {
            JsonObject member = CrmApi.member(call, call.query("customerId"));
            call.store.update(CloudStore.MEMBERS, "id", member.get("id").getAsLong(), CloudStore.row("payPwd", ""));
            return CloudStore.row("result", true);
        });
        // 注销：余额退回，会员记为注销
        servlet.route("PUT", "/api/v1/crm/members/{vipId}/logout", call -> {
            JsonObject member = CrmApi.member(call, call.pathParam("vipId"));
            if (member.get("status").getAsInt() == CrmApi.CANCELLED) {
                throw new CloudServlet.Refused(4090, "会员已注销");
            }
            long balance = member.get("balance").getAsLong();
            member = changeBalance(call, member, -balance + grantBalance(member), -grantBalance(member));
            member = call.store.update(CloudStore.MEMBERS, "id", member.get("id").getAsLong(), CloudStore.row("status", CrmApi.CANCELLED));
            JsonObject bill = call.store.add(CloudStore.CRM_BILLS, CloudStore.row("memberNo", member.get("number").getAsString(),
                    "customerId", member.get("id").getAsLong(), "type", LOGOUT, "refundAmt", balance, "payTime", System.currentTimeMillis()));
            return CloudStore.row("isSuccess", true, "bill", billBean(call, bill, member));
        });
        // 换卡：新卡号不能已被使用
        servlet.route("PUT", "/api/v1/crm/members/changecard", call -> {
            JsonObject body = call.body();
            JsonObject member = CrmApi.member(call, string(body, "customerId"));
            String newNo = string(body, "newMemberNo");
            if (newNo == null || newNo.isEmpty()) {
                throw new CloudServlet.Refused(4000, "请输入新卡号");
            }
            if (call.store.find(CloudStore.MEMBERS, "number", newNo) != null) {
                throw new CloudServlet.Refused(4009, "该卡号已被使用");
            }
            call.store.update(CloudStore.MEMBERS, "id", member.get("id").getAsLong(), CloudStore.row("number", newNo));
            return true;
        });
        // 退款：从余额中取出，不能多于余额
        servlet.route("POST", "/api/v1/crm/members/refund", call -> {
            JsonObject body = call.body();
            JsonObject member = CrmApi.member(call, string(body, "customerId"));
            long money = body.has("money") ? body.get("money").getAsLong() : 0;
            long balance = member.get("balance").getAsLong();
            if (money <= 0 || money > balance) {
                throw new CloudServlet.Refused(4020, "退款金额超过余额");
            }
            // 先退储值部分，不够时再退赠送部分
            long grant = Math.max(0, money - (balance - grantBalance(member)));
            member = changeBalance(call, member, -(money - grant), -grant);
            JsonObject bill = call.store.add(CloudStore.CRM_BILLS, CloudStore.row("memberNo", member.get("number").getAsString(),
                    "customerId", member.get("id").getAsLong(), "type", REFUND, "refundAmt", money, "payTime", System.currentTimeMillis()));
            return CloudStore.row("isSuccess", true, "bill", billBean(call, bill, member));
        });
        // 消费流水与汇总
        servlet.route("GET", "/api/v1/crm/bills/consumption", call -> paged(call, bills(call, CONSUME, false)));
        servlet.route("GET", "/api/v1/crm/bills/consumption/summary", call -> {
            long orderAmt = 0;
            long assetAmt = 0;
            for (JsonElement element : bills(call, CONSUME, false)) {
                JsonObject bill = element.getAsJsonObject();
                assetAmt += bill.get("assetAmt").getAsLong();
                orderAmt += bill.get("orderMoney").getAsLong() > 0 ? bill.get("orderMoney").getAsLong() : bill.get("amount").getAsLong();
            }
            return CloudStore.row("orderAmt", orderAmt, "depositAmt", 0, "consumeTotalAssetAmt", assetAmt, "consumeGrantAssetAmt", 0);
        });
        // 储值流水与汇总
        servlet.route("GET", "/api/v1/crm/bills/assets", call -> paged(call, bills(call, RECHARGE, false)));
        servlet.route("GET", "/api/v1/crm/bills/assets/summary", call -> {
            long deposit = 0;
            long grant = 0;
            for (JsonElement element : bills(call, RECHARGE, false)) {
                JsonObject bill = element.getAsJsonObject();
                if (bill.get("canRefund").getAsInt() != REFUNDED) {
                    deposit += bill.get("depositAssetAmt").getAsLong();
                    grant += bill.get("grantAssetAmt").getAsLong();
                }
            }
            return CloudStore.row("totalAmount", deposit + grant, "totalGiftAmount", grant, "grantAssetAmt", grant,
                    "depositAssetAmt", deposit, "totalAssetAmt", deposit + grant);
        });
        // 撤销一笔储值：收回储值与赠送，余额不够时不能撤销
        servlet.route("POST", "/api/v1/crm/bills/{billId}/refund", call -> {
            JsonObject bill = call.store.find(CloudStore.CRM_BILLS, "id", call.pathParam("billId"));
            if (bill == null || type(bill) != RECHARGE) {
                throw new CloudServlet.Refused(4004, "储值账单不存在");
            }
            if (!bill.has("canRefund") || bill.get("canRefund").getAsInt() != CAN_REFUND) {
                throw new CloudServlet.Refused(4090, "该账单不能撤销");
            }
            JsonObject member = CrmApi.member(call, bill.get("customerId").getAsString());
            long deposit = longOf(bill, "depositAssetAmt");
            long grant = longOf(bill, "grantAssetAmt");
            if (member.get("balance").getAsLong() < deposit + grant) {
                throw new CloudServlet.Refused(4020, "会员余额不足，不能撤销");
            }
            changeBalance(call, member, -deposit, -grant);
            call.store.update(CloudStore.CRM_BILLS, "id", call.pathParam("billId"), CloudStore.row("canRefund", REFUNDED));
            return call.store.add(CloudStore.CRM_BILLS, CloudStore.row("memberNo", member.get("number").getAsString(),
                    "customerId", member.get("id").getAsLong(), "type", RECHARGE_REVERSED, "originBillId", call.pathParam("billId"),
                    "refundAmt", deposit + grant, "payTime", System.currentTimeMillis())).get("id").getAsLong();
        });
        // 资产流水：会员的各笔账单，subType 为账单类型（交易类型一栏；查询的 subType 为 0 时不筛选）
        servlet.route("GET", "/api/v1/crm/property/records", call -> {
            JsonArray records = new JsonArray();
            for (JsonElement element : page(call, bills(call, call.intQuery("subType", 0), true))) {
                JsonObject bill = element.getAsJsonObject();
                long assetAmt = bill.get("depositAssetAmt").getAsLong() + bill.get("grantAssetAmt").getAsLong()
                        - bill.get("assetAmt").getAsLong();
                records.add(CloudStore.row("recordId", bill.get("id"), "billId", bill.get("id"), "poiId", bill.get("poiId"),
                        "customerId", bill.get("customerId"), "memberNo", bill.get("memberNo"), "type", bill.get("type"),
                        "subType", bill.get("type"),
                        "assetAmt", assetAmt, "assetDeposite", bill.get("depositAssetAmt"), "assetGrant", bill.get("grantAssetAmt"),
                        "orderNo", bill.get("orderId"), "opTime", bill.get("payTime"), "remark", bill.get("remark"),
                        "canRefund", bill.get("canRefund")));
            }
            return records;
        });
        // 会员资产：余额（储值与赠送）、累计储值与消费、距下一等级
        servlet.route("GET", "/api/v1/crm/members/{memberNo}/assets", call -> {
            JsonObject member = CrmApi.member(call, call.pathParam("memberNo"));
            long grantBalance = grantBalance(member);
            long balance = member.get("balance").getAsLong();
            long consumed = 0;
            long granted = 0;
            for (JsonObject bill : call.store.list(CloudStore.CRM_BILLS, "memberNo", member.get("number").getAsString())) {
                consumed += keptConsume(bill) ? longOf(bill, "consumeAmt") : 0;
                granted += keptRecharge(bill) ? longOf(bill, "grantAssetAmt") : 0;
            }
            long recharged = recharged(call, member);
            long toNext = 0;
            for (JsonObject level : call.store.list(CloudStore.MEMBER_LEVELS, "levelType", 1)) {
                long threshold = level.get("upgradeMoneyThreshold").getAsLong();
                if (toNext == 0 && threshold > recharged) {
                    toNext = threshold - recharged;
                }
            }
            return CloudStore.row("customerId", member.get("id").getAsLong(), "memberNo", member.get("number").getAsString(),
                    "grantAsset", grantBalance, "depositAsset", balance - grantBalance, "asset", balance,
                    "point", member.has("point") ? member.get("point").getAsLong() : 0, "experience", 0,
                    "accumulatedPoint", 0, "accumulatedAsset", recharged + granted, "accumulatedGrantAsset", granted,
                    "accumulatedConsume", consumed, "upgradeRule", 1, "numForNextLevel", toNext, "chargeNumForNextLevel", toNext,
                    "consumeNumForNextLevel", 0, "allCoupons", new JsonArray());
        });
        // v1 会员详情的记录：type 100 为消费类账单（消费、撤销消费），200 为储值类（储值、撤销储值、退款、注销），该会员的，按页
        servlet.bossRoute("GET", "/api/v1/crm/members/{memberNo}/bills", call -> {
            JsonObject member = CrmApi.member(call, call.pathParam("memberNo"));
            int kind = call.intQuery("type", 0) / 100;
            JsonArray mine = new JsonArray();
            for (JsonElement element : bills(call, 0, false)) {
                JsonObject bill = element.getAsJsonObject();
                if (bill.get("customerId").getAsLong() == member.get("id").getAsLong()
                        && (kind == 0 || bill.get("type").getAsInt() / 100 == kind)) {
                    mine.add(bill);
                }
            }
            return paged(call, mine);
        });
        // 门店的储值与开卡设置：有无储值方案、储值有无门槛（方案的储值额）、最低等级开卡是否收费（等级的 fee）
        servlet.bossRoute("GET", "/api/v1/crm/config", call -> {
            List<JsonObject> rules = call.store.list(CloudStore.RECHARGE_RULES, null, null);
            boolean condition = false;
            for (JsonObject rule : rules) {
                condition |= longOf(rule, "deposit") > 0;
            }
            List<JsonObject> levels = levels(call);
            return CloudStore.row("hasAssetRule", !rules.isEmpty(),
                    "hasAssetCondition", condition, "levelOneNeedFee", !levels.isEmpty() && longOf(levels.get(0), "fee") > 0);
        });
        // v1 充值弹框：卡号或手机号下的会员卡
        servlet.bossRoute("GET", "/api/v1/crm/members/{cardNo}/cards", call -> {
            String key = call.pathParam("cardNo");
            JsonArray cards = new JsonArray();
            for (JsonObject member : call.store.list(CloudStore.MEMBERS, null, null)) {
                if (key.equals(string(member, "number")) || key.equals(string(member, "mobile"))) {
                    JsonObject level = call.store.find(CloudStore.MEMBER_LEVELS, "id", member.get("levelId").getAsLong());
                    cards.add(CloudStore.row("customerId", member.get("id").getAsLong(), "number", string(member, "number"),
                            "mobile", string(member, "mobile"), "customerName", string(member, "customerName"),
                            "customerType", member.has("customerType") ? member.get("customerType").getAsInt() : FORMAL_MEMBER,
                            "type", member.get("type").getAsInt(), "levelName", level == null ? null : string(level, "name"),
                            "levelSort", levels(call).indexOf(level) + 1, "balance", member.get("balance").getAsLong()));
                }
            }
            return cards;
        });
        // v1 开卡：先取开卡账单号，开卡时交回（POST /api/v1/crm/newmembers 的 billId）
        servlet.bossRoute("GET", "/api/v1/crm/newmembers/billids", call -> {
            JsonObject bill = call.store.add(CloudStore.CRM_PREPAYS, CloudStore.row("token", UUID.randomUUID().toString(), "used", false));
            return call.store.update(CloudStore.CRM_PREPAYS, "id", bill.get("id").getAsLong(),
                    CloudStore.row("billId", bill.get("id").getAsString())).get("billId").getAsString();
        });
        // 本地服务：收银端保存的会员账单（打印与交班用）
        servlet.route("POST", "/api/v1/pos/vip/saveCrmBill", call -> {
            JsonObject record = call.body();
            if (string(record, "billId") == null) {
                throw new CloudServlet.Refused(4000, "缺少账单号");
            }
            record.remove("id");
            call.store.remove(CloudStore.POS_CRM_BILLS, "billId", string(record, "billId"));
            call.store.add(CloudStore.POS_CRM_BILLS, record);
            return true;
        });
        // 本地服务：会员码快捷支付。会员码对应的会员以储值付清订单未付的金额：记一笔会员消费，会员登录到订单并记入会员支付；
        // 会员码无效、余额不足时 succeed 为 false
        servlet.route("POST", "/api/v2/pos/pay/quick", call -> {
            JsonObject form = call.body();
            OrderService orders = call.local(OrderService.class);
            Map<String, Object> order = orders.getOrder(string(form, "orderId"));
            orders.checkVersion(order, form.has("orderVersion") ? form.get("orderVersion").getAsInt() : 0);
            JsonObject result = CloudStore.row("orderId", order.get("order_id"), "orderVersion",
                    OrderService.intOf(order.get("order_version")), "succeed", false);
            JsonObject code = call.store.find(MEMBER_PAY_CODES, "code", string(form, "cardNumber"));
            JsonObject member = code == null ? null : CrmApi.find(call, code.get("customerId").getAsString(), "id");
            long unpaid = OrderService.longOf(order.get("amount")) - OrderService.longOf(order.get("received"));
            if (member == null) {
                result.addProperty("errorCode", 4004);
                result.addProperty("errorMsg", "会员码无效");
                return result;
            }
            if (unpaid <= 0 || member.get("balance").getAsLong() < unpaid) {
                result.addProperty("errorCode", 4020);
                result.addProperty("errorMsg", unpaid <= 0 ? "订单无需支付" : "会员余额不足");
                return result;
            }
            JsonObject bill = consume(call, member, unpaid, order.get("order_id"));
            VipPayController local = call.local(VipPayController.class);
            int version = local.login(CloudStore.row("orderId", order.get("order_id"), "orderVersion", result.get("orderVersion"),
                    "orderVip", CloudStore.row("vipId", member.get("id").getAsLong(), "vipNo", string(member, "number"),
                            "name", string(member, "customerName"), "mobile", string(member, "mobile"), "type", 1)));
            JsonArray payItems = new JsonArray();
            payItems.add(CloudStore.row("payType", ASSET_PAY_TYPE, "payTypeName", "会员储值卡", "payAmount", unpaid,
                    "tradeNo", bill.get("id").getAsLong()));
            Map<String, Object> paid = local.pay(CloudStore.row("orderId", order.get("order_id"), "orderVersion", version,
                    "payItems", payItems));
            result.addProperty("orderVersion", (Integer) paid.get("orderVersion"));
            result.addProperty("succeed", true);
            return result;
        });
        // 本地服务：会员支付（LsVipPayService.pay）。储值卡项先从订单会员的余额中扣下（不够时拒绝），记一笔会员消费，
        // 其账单号为该项的交易号；各项由本地服务的 VipPayController 记入订单
        servlet.route("POST", "/api/v3/pos/vip/pay", call -> {
            JsonObject form = call.body();
            OrderService orders = call.local(OrderService.class);
            orders.checkVersion(orders.getOrder(string(form, "orderId")), form.has("orderVersion") ? form.get("orderVersion").getAsInt() : 0);
            Map<String, Object> vip = orders.store().queryOne("SELECT vip_id FROM order_vip WHERE order_id = ?", string(form, "orderId"));
            JsonObject member = vip == null ? null : CrmApi.find(call, String.valueOf(vip.get("vip_id")), "id");
            for (JsonElement element : member == null || !form.has("payItems") ? new JsonArray() : form.getAsJsonArray("payItems")) {
                JsonObject item = element.getAsJsonObject();
                long amount = item.has("payAmount") ? item.get("payAmount").getAsLong() : 0;
                if (item.get("payType").getAsInt() == ASSET_PAY_TYPE) {
                    if (amount > member.get("balance").getAsLong()) {
                        throw new CloudServlet.Refused(4020, "会员余额不足");
                    }
                    item.addProperty("tradeNo", consume(call, member, amount, form.get("orderId")).get("id").getAsLong());
                    member = CrmApi.find(call, member.get("id").getAsString(), "id");
                }
            }
            return call.local(VipPayController.class).pay(form);
        });
        // 本地服务：撤销会员支付（LsVipPayService.cancelPay）。本地服务撤下的储值卡项，其消费（交易号为账单号）退回会员余额，
        // 账单记为已撤销
        servlet.route("POST", "/api/v2/pos/vip/pay/back", call -> {
            JsonObject form = call.body();
            JsonArray items = form.has("items") ? form.getAsJsonArray("items") : new JsonArray();
            OrderService orders = call.local(OrderService.class);
            List<Map<String, Object>> trades = new ArrayList<>();
            for (JsonElement item : items) {
                trades.add(orders.store().queryOne("SELECT trade_no FROM order_vip_pay WHERE pay_id = ?",
                        item.getAsJsonObject().get("dbId").getAsLong()));
            }
            Map<String, Object> backed = call.local(VipPayController.class).back(form);
            List<?> results = (List<?>) backed.get("payItems");
            for (int i = 0; i < trades.size(); i++) {
                JsonObject bill = trades.get(i) == null ? null : call.store.find(CloudStore.CRM_BILLS, "id", trades.get(i).get("trade_no"));
                boolean backedOff = Boolean.TRUE.equals(((Map<?, ?>) results.get(i)).get("succeed"));
                if (backedOff && bill != null && bill.has("customerId") && !bill.has("canRefund")) {
                    changeBalance(call, CrmApi.member(call, bill.get("customerId").getAsString()), longOf(bill, "consumeAmt"), 0);
                    call.store.update(CloudStore.CRM_BILLS, "id", bill.get("id").getAsLong(), CloudStore.row("canRefund", REFUNDED));
                }
            }
            return backed;
        });
    }

    /**
     * 会员消费：从余额中扣下，记一笔消费账单
     */
    private static JsonObject consume(CloudServlet.Call call, JsonObject member, long amount, Object orderId) {
        call.store.update(CloudStore.MEMBERS, "id", member.get("id").getAsLong(),
                CloudStore.row("balance", member.get("balance").getAsLong() - amount));
        return call.store.add(CloudStore.CRM_BILLS, CloudStore.row("memberNo", string(member, "number"),
                "customerId", member.get("id").getAsLong(), "consumeAmt", amount, "orderId", orderId,
                "payTime", System.currentTimeMillis()));
    }

    /**
     * 会员资料（MemberDataBean）
     */
    private static JsonObject memberData(CloudServlet.Call call, JsonObject member) {
        JsonObject level = call.store.find(CloudStore.MEMBER_LEVELS, "id", member.get("levelId").getAsLong());
        return CloudStore.row("customerId", member.get("id").getAsLong(), "chainId", CloudStore.TENANT_ID,
                "memberNo", member.get("number").getAsString(), "mobile", member.get("mobile").getAsString(),
                "name", string(member, "customerName"), "asset", member.get("balance").getAsLong(),
                "memberLevel", member.get("levelId").getAsLong(), "memberLevelDesc", level == null ? "" : level.get("name").getAsString(),
                "type", member.get("type").getAsInt(), "memberType", member.get("type").getAsInt(),
                "createMemberTime", member.get("createdTime").getAsLong(), "discount", 1000,
                "createPoiId", member.get("poiId").getAsString());
    }

    /**
     * 改余额：total 为余额的增减，grant 为其中赠送部分的增减；返回改后的会员
     */
    private static JsonObject changeBalance(CloudServlet.Call call, JsonObject member, long total, long grant) {
        return call.store.update(CloudStore.MEMBERS, "id", member.get("id").getAsLong(), CloudStore.row(
                "balance", member.get("balance").getAsLong() + total + grant, "grantBalance", grantBalance(member) + grant));
    }

    private static List<JsonObject> levels(CloudServlet.Call call) {
        return call.store.list(CloudStore.MEMBER_LEVELS, "levelType", 1);
    }

    private static long grantBalance(JsonObject member) {
        return member.has("grantBalance") ? member.get("grantBalance").getAsLong() : 0;
    }

    /**
     * 会员累计储值（未撤销的）
     */
    private static long recharged(CloudServlet.Call call, JsonObject member) {
        long total = 0;
        for (JsonObject bill : call.store.list(CloudStore.CRM_BILLS, "memberNo", member.get("number").getAsString())) {
            if (keptRecharge(bill)) {
                total += bill.has("depositAssetAmt") ? longOf(bill, "depositAssetAmt") : longOf(bill, "depositAmt");
            }
        }
        return total;
    }

    /**
     * 未撤销的储值账单
     */
    private static boolean keptRecharge(JsonObject bill) {
        return type(bill) == RECHARGE && longOf(bill, "canRefund") != REFUNDED;
    }

    /**
     * 未撤销的消费账单
     */
    static boolean keptConsume(JsonObject bill) {
        return type(bill) == CONSUME && longOf(bill, "canRefund") != REFUNDED;
    }

    /**
     * 账单类型：带消费金额的为消费，带储值金额的为储值，其余取 type（退款、注销、撤销储值）
     */
    private static int type(JsonObject bill) {
        if (bill.has("consumeAmt")) {
            return CONSUME;
        }
        if (bill.has("depositAssetAmt") || bill.has("depositAmt")) {
            return RECHARGE;
        }
        return bill.has("type") ? bill.get("type").getAsInt() : 0;
    }

    private static long dayStart(long time) {
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(time);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day.getTimeInMillis();
    }

    private static long longOf(JsonObject row, String key) {
        return row.has(key) && !row.get(key).isJsonNull() ? row.get(key).getAsLong() : 0;
    }

    /**
     * 按会员号、customerId、时间筛选的账单（VIPBillBean），kind 为 0 时不分类型，wholeDays 时时间按整天算，新的在前
     */
    private static JsonArray bills(CloudServlet.Call call, int kind, boolean wholeDays) throws CloudServlet.Refused {
        String memberNo = call.query("memberNo");
        String customerId = call.query("customerId");
        long start = call.query("startTime") == null ? 0 : Long.parseLong(call.query("startTime"));
        long end = call.query("endTime") == null ? Long.MAX_VALUE : Long.parseLong(call.query("endTime"));
        if (wholeDays && start > 0 && end < Long.MAX_VALUE) {
            // 按天：从开始那天的零点到结束那天的末尾（本机时区）
            start = dayStart(start);
            end = dayStart(end) + DAY - 1;
        }
        List<JsonObject> rows = call.store.list(CloudStore.CRM_BILLS, null, null);
        rows.sort((a, b) -> Long.compare(b.get("payTime").getAsLong(), a.get("payTime").getAsLong()));
        JsonArray bills = new JsonArray();
        for (JsonObject bill : rows) {
            int type = type(bill);
            boolean ofKind = kind == 0 || type == kind;
            long payTime = bill.get("payTime").getAsLong();
            JsonObject member = call.store.find(CloudStore.MEMBERS, "number", bill.get("memberNo").getAsString());
            if (!ofKind || payTime < start || payTime > end || member == null
                    || (memberNo != null && !memberNo.equals(bill.get("memberNo").getAsString()))
                    || (customerId != null && !customerId.equals(member.get("id").getAsString()))) {
                continue;
            }
            bills.add(billBean(call, bill, member));
        }
        return bills;
    }

    /**
     * 一页（页号从 1 起，pageSize 为 0 时全部）
     */
    /**
     * 一页，带分页信息（总条数、总页数）
     */
    private static CloudServlet.Paged paged(CloudServlet.Call call, JsonArray all) {
        return new CloudServlet.Paged(page(call, all), Math.max(1, call.intQuery("pageNo", 1)), call.intQuery("pageSize", 0), all.size());
    }

    private static JsonArray page(CloudServlet.Call call, JsonArray all) {
        int pageSize = call.intQuery("pageSize", 0);
        int from = pageSize > 0 ? Math.min(all.size(), (Math.max(1, call.intQuery("pageNo", 1)) - 1) * pageSize) : 0;
        int to = pageSize > 0 ? Math.min(all.size(), from + pageSize) : all.size();
        JsonArray page = new JsonArray();
        for (int i = from; i < to; i++) {
            page.add(all.get(i));
        }
        return page;
    }

    /**
     * 账单（VIPBillBean）
     */
    private static JsonObject billBean(CloudServlet.Call call, JsonObject bill, JsonObject member) throws CloudServlet.Refused {
        JsonObject staff = call.staff();
        int type = type(bill);
        long consume = longOf(bill, "consumeAmt");
        long deposit = bill.has("depositAssetAmt") ? longOf(bill, "depositAssetAmt") : longOf(bill, "depositAmt");
        long grant = longOf(bill, "grantAssetAmt");
        long refund = longOf(bill, "refundAmt");
        int canRefund = bill.has("canRefund") ? bill.get("canRefund").getAsInt() : 0;
        return CloudStore.row("id", bill.get("id").getAsString(), "poiId", staff.get("poiId").getAsInt(),
                "type", canRefund == REFUNDED && (type == RECHARGE || type == CONSUME) ? type + 1 : type,
                "originBillId", bill.has("originBillId") ? bill.get("originBillId") : null,
                "payTime", bill.get("payTime").getAsLong(), "memberNo", member.get("number").getAsString(),
                "customerId", member.get("id").getAsLong(), "mobile", member.get("mobile").getAsString(),
                "customerName", string(member, "customerName"),
                "operator", staff.get("id").getAsInt(), "operatorName", staff.get("name").getAsString(),
                "amount", bill.has("amount") ? longOf(bill, "amount") : consume + deposit + refund,
                "assetAmt", bill.has("assetAmt") ? longOf(bill, "assetAmt") : consume, "depositAmt", deposit, "depositAssetAmt", deposit,
                "orderMoney", longOf(bill, "orderMoney"),
                "grantAssetAmt", grant, "payType", bill.has("payType") ? bill.get("payType").getAsInt() : 0,
                "orderId", bill.has("orderId") ? bill.get("orderId") : null, "remark", bill.has("remark") ? bill.get("remark") : null,
                "canRefund", canRefund, "asset", member.get("balance").getAsLong(), "member", true);
    }

    /**
     * 会员的券（MEMBER_COUPONS 中 customerId 为该会员的行），去掉 customerId
     */
    private static JsonArray coupons(CloudServlet.Call call, String customerId) {
        JsonArray coupons = new JsonArray();
        for (JsonObject coupon : call.store.list(MEMBER_COUPONS, null, null)) {
            if (customerId != null && customerId.equals(string(coupon, "customerId"))) {
                coupon.remove("customerId");
                coupons.add(coupon);
            }
        }
        return coupons;
    }

    private static String string(JsonObject object, String key) {
        return object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsString() : null;
    }
}
