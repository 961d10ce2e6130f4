/*
 * Records which member is logged into an order in order_vip and turns member payments into
 * order_pay rows linked through order_vip_pay. Every endpoint runs its work in
 * orderService.store().inTransaction, starts with checkedOrder and ends with orderService.touch,
 * whose returned version is sent back. pay and back then call refreshReceived and answer with one
 * result map per item, in request order. logout relies on the order_vip_pay link to refuse leaving
 * while paid member payments remain, unless forced.
 */
package com.sankuai.sjst.api.pay;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sankuai.sjst.ls.annotation.RequestMapping;
import com.sankuai.sjst.ls.annotation.RequestMethod;
import com.sankuai.sjst.ls.to.checkout.OrderPayTO;
import com.sankuai.sjst.order.service.OrderService;
import com.sankuai.sjst.platform.common.ExceptionCode;
import com.sankuai.sjst.platform.common.LocalServerException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * 订单的会员：登录、退出（用过会员支付时须强制退出）、会员支付记入订单、撤销会员支付（收银端 LsVipPayService）
 */
@RequestMapping(path = "/api")
public class VipPayController {

    /**
     * 会员支付项的储值卡（VipPayTypeEnum.ASSERT）记为订单的会员储值支付（PayTypeEnum.CRM_STORE_PAY）
     */
    private static final int ASSET_ITEM = 5;
    private static final int CRM_STORE_PAY = 20;

    /**
     * Field-injected; every endpoint reads and writes the order tables through
     * orderService.store().
     */
    @Inject
    OrderService orderService;

    /**
     * 会员登录到订单，返回新的订单版本
     */
    @RequestMapping(method = RequestMethod.POST, name = "订单登录会员", path = "/v1/order/vip/login")
    public Integer login(JsonObject form) {
        return orderService.store().inTransaction(() -> {
            String orderId = checkedOrder(form);
            // orderVip must be a JSON object that has a vipNo key, otherwise PARAM_ERROR names
            // orderVip. A vipNo that is present but JSON null passes this check and is stored as
            // null.
            JsonObject vip = form.has("orderVip") && form.get("orderVip").isJsonObject() ? form.getAsJsonObject("orderVip") : null;
            if (vip == null || !vip.has("vipNo")) {
                throw new LocalServerException(ExceptionCode.PARAM_ERROR, "orderVip");
            }
            // MERGE with KEY (order_id) keeps one member row per order, so logging in again
            // replaces vip id, number, name, mobile, trade no and type. Missing numeric fields
            // store 0 and missing strings store null.
            orderService.store().update("MERGE INTO order_vip (order_id, vip_id, vip_no, name, mobile, trade_no, type, modify_time) "
                            + "KEY (order_id) VALUES (?, ?, ?, ?, ?, ?, ?, ?)", orderId, longOf(vip, "vipId"), string(vip, "vipNo"),
                    string(vip, "name"), string(vip, "mobile"), string(vip, "tradeNo"), (int) longOf(vip, "type"),
                    System.currentTimeMillis());
            // The version returned by touch is the login's result.
            return orderService.touch(orderId);
        });
    }

    /**
     * 会员退出订单：订单上还有会员支付时，只有强制退出（force）才退出
     */
    @RequestMapping(method = RequestMethod.POST, name = "订单退出会员", path = "/v1/order/vip/logout")
    public Integer logout(JsonObject form) {
        return orderService.store().inTransaction(() -> {
            String orderId = checkedOrder(form);
            if (orderService.store().queryOne("SELECT order_id FROM order_vip WHERE order_id = ?", orderId) == null) {
                throw new LocalServerException(ExceptionCode.VIP_NOT_LOGIN);
            }
            // force is false when absent. For example, an order with two paid member payments and
            // no force fails with VIP_PAY_USED. With force true, the member row is deleted and
            // those payments stay in order_pay.
            boolean force = form.has("force") && form.get("force").getAsBoolean();
            if (!force && orderService.store().queryLong("SELECT COUNT(*) FROM order_vip_pay v JOIN order_pay p ON p.id = v.pay_id "
                    + "WHERE v.order_id = ? AND p.status = ?", orderId, OrderService.PAY_PAID) > 0) {
                throw new LocalServerException(ExceptionCode.VIP_PAY_USED);
            }
            orderService.store().update("DELETE FROM order_vip WHERE order_id = ?", orderId);
            return orderService.touch(orderId);
        });
    }

    /**
     * 会员支付（余额、券、积分等）记入订单的支付，订单须已登录会员；储值由云端先从会员余额扣下，其交易号随支付项送来
     */
    @RequestMapping(method = RequestMethod.POST, name = "会员支付", path = "/v3/pos/vip/pay")
    public Map<String, Object> pay(JsonObject form) {
        return orderService.store().inTransaction(() -> {
            String orderId = checkedOrder(form);
            Map<String, Object> vip = orderService.store().queryOne("SELECT * FROM order_vip WHERE order_id = ?", orderId);
            if (vip == null) {
                throw new LocalServerException(ExceptionCode.VIP_NOT_LOGIN);
            }
            List<Map<String, Object>> results = new ArrayList<>();
            // A missing payItems array gives an empty loop, so the call still refreshes the
            // received amount and bumps the version.
            for (JsonElement element : form.has("payItems") ? form.getAsJsonArray("payItems") : new JsonArray()) {
                JsonObject item = element.getAsJsonObject();
                OrderPayTO pay = new OrderPayTO();
                int payType = (int) longOf(item, "payType");
                // Item payType 5 is stored as payTypeId 20; any other value, say 3, is stored
                // unchanged. The item's result always reports the payType as sent.
                pay.payTypeId = payType == ASSET_ITEM ? CRM_STORE_PAY : payType;
                pay.payTypeName = string(item, "payTypeName");
                pay.payed = (int) longOf(item, "payAmount");
                // An item without its own tradeNo takes the trade_no saved on the member row at
                // login.
                pay.tradeNo = item.has("tradeNo") ? string(item, "tradeNo") : (String) vip.get("trade_no");
                // Each item becomes a paid order_pay row, and its id is linked in order_vip_pay.
                // That link is what logout and back use to recognise member payments.
                long payId = orderService.addPay(orderId, pay, OrderService.PAY_PAID);
                orderService.store().insert("INSERT INTO order_vip_pay (pay_id, order_id, trade_no) VALUES (?, ?, ?)", payId,
                        orderId, longOf(item, "tradeNo"));
                results.add(itemResult(payType));
            }
            // The received amount is recomputed once, after all items are added.
            orderService.refreshReceived(orderId);
            return result(orderId, orderService.touch(orderId), results);
        });
    }

    /**
     * 撤销订单上的会员支付（按支付记录 dbId）
     */
    @RequestMapping(method = RequestMethod.POST, name = "撤销会员支付", path = "/v2/pos/vip/pay/back")
    public Map<String, Object> back(JsonObject form) {
        return orderService.store().inTransaction(() -> {
            String orderId = checkedOrder(form);
            List<Map<String, Object>> results = new ArrayList<>();
            for (JsonElement element : form.has("items") ? form.getAsJsonArray("items") : new JsonArray()) {
                JsonObject item = element.getAsJsonObject();
                // Only a PAY_PAID row of this order that is linked in order_vip_pay moves to
                // PAY_CANCELLED. An unknown id, another order's pay, a non-member pay or one
                // already cancelled updates 0 rows.
                int updated = orderService.store().update("UPDATE order_pay SET status = ?, modify_time = ? WHERE id = ? AND order_id = ? "
                                + "AND status = ? AND id IN (SELECT pay_id FROM order_vip_pay)", OrderService.PAY_CANCELLED,
                        System.currentTimeMillis(), longOf(item, "dbId"), orderId, OrderService.PAY_PAID);
                Map<String, Object> result = itemResult((int) longOf(item, "payType"));
                // A failed item is reported with succeed false and PAY_NOT_EXIST's code and
                // message, but it does not stop the loop; the other items are still cancelled.
                if (updated == 0) {
                    result.put("succeed", false);
                    result.put("errorCode", ExceptionCode.PAY_NOT_EXIST.getCode());
                    result.put("errorMsg", ExceptionCode.PAY_NOT_EXIST.getMsg());
                }
                results.add(result);
            }
            orderService.refreshReceived(orderId);
            return result(orderId, orderService.touch(orderId), results);
        });
    }

    /**
     * 订单存在、未结账、版本一致时返回订单号
     */
    private String checkedOrder(JsonObject form) {
        if (form == null) {
            throw new LocalServerException(ExceptionCode.PARAM_ERROR, "body");
        }
        Map<String, Object> order = orderService.getOrder(string(form, "orderId"));
        // A checked-out order rejects every member change.
        if (OrderService.intOf(order.get("status")) == OrderService.STATUS_CHECKOUT) {
            throw new LocalServerException(ExceptionCode.ORDER_ALREADY_CHECKOUT);
        }
        // checkVersion compares the loaded order with orderVersion, which reads as 0 when absent.
        orderService.checkVersion(order, (int) longOf(form, "orderVersion"));
        // Returns the order_id from the loaded order row, not the raw form value.
        return (String) order.get("order_id");
    }

    private static Map<String, Object> itemResult(int payType) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("payType", payType);
        result.put("succeed", true);
        return result;
    }

    private static Map<String, Object> result(String orderId, int orderVersion, List<Map<String, Object>> items) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("orderId", orderId);
        result.put("orderVersion", orderVersion);
        result.put("payItems", items);
        // The same list is published under both payItems and payItemResults.
        result.put("payItemResults", items);
        return result;
    }

    private static String string(JsonObject object, String key) {
        // Absent keys and JSON null both yield null; other values go through getAsString.
        return object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsString() : null;
    }

    private static long longOf(JsonObject object, String key) {
        // Absent keys and JSON null both yield 0, so a missing orderVersion or payAmount reads as
        // 0.
        return object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsLong() : 0L;
    }
}
