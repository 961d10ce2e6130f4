/*
 * Turns a self-ordering message into a local order. The content string of the message is parsed as
 * JSON and the order id is taken from orderBase. Inside one store transaction, OrderService then
 * writes the order, its dish lines and any prepaid amount. A message whose order id already exists
 * gets an error code back instead of a second write, so the same message delivered twice is stored
 * once. The dishes helper flattens each dish's skues into dish lines.
 */
package com.sankuai.sjst.api.order;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sankuai.sjst.ls.annotation.RequestMapping;
import com.sankuai.sjst.ls.annotation.RequestMethod;
import com.sankuai.sjst.ls.to.checkout.OrderDishTO;
import com.sankuai.sjst.ls.to.checkout.OrderPayTO;
import com.sankuai.sjst.ls.to.checkout.SelfOrderMessageTO;
import com.sankuai.sjst.order.service.OrderService;
import com.sankuai.sjst.platform.common.ExceptionCode;
import com.sankuai.sjst.platform.common.LocalServerException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * 自助点餐接单自动下单：把顾客的自助点餐消息存为本地的自助订单（桌台、菜品、应收；先付的已付记为一笔在线支付）
 */
@RequestMapping(path = "/api/v1/pos/order")
public class AutoOrderingController {

    /**
     * 下单结果（DcOrderSaveResponseVO.code）：已保存、订单已存在
     */
    static final int SAVED = 2000;
    /**
     * Returned in the result map, not thrown, when orders already has a row with the order id from
     * the message.
     */
    static final int ORDER_EXISTS = 4009;

    /**
     * Supplies the store used for the transaction and the duplicate check, and performs the order,
     * dish and payment writes.
     */
    @Inject
    OrderService orderService;

    /**
     * Returns code 2000 after a save, or code 4009 with a one-entry errors list for a duplicate;
     * bad input is thrown as LocalServerException instead.
     */
    @RequestMapping(method = RequestMethod.POST, name = "接单自动下单", path = "/auto/ordering")
    public Map<String, Object> autoOrdering(SelfOrderMessageTO message) {
        if (message == null || message.content == null) {
            throw new LocalServerException(ExceptionCode.PARAM_ERROR, "content");
        }
        // Gson throws here on malformed text or when content is not a JSON object, so such input
        // does not surface as PARAM_ERROR.
        JsonObject content = new JsonParser().parse(message.content).getAsJsonObject();
        JsonObject orderBase = content.getAsJsonObject("orderBase");
        if (orderBase == null || !orderBase.has("id")) {
            throw new LocalServerException(ExceptionCode.PARAM_ERROR, "orderBase.id");
        }
        // getAsString also accepts a numeric id and turns 123 into "123".
        String orderId = orderBase.get("id").getAsString();
        Map<String, Object> result = new LinkedHashMap<>();
        // The duplicate check and all writes run in one transaction, and the return value of the
        // lambda becomes the result of the method.
        return orderService.store().inTransaction(() -> {
            if (orderService.store().queryOne("SELECT order_id FROM orders WHERE order_id = ?", orderId) != null) {
                Map<String, Object> error = new LinkedHashMap<>();
                error.put("code", ORDER_EXISTS);
                error.put("message", "订单已存在");
                result.put("code", ORDER_EXISTS);
                result.put("errors", Collections.singletonList(error));
                return result;
            }
            // tableId is stored as its decimal string, or null when absent; a missing receivable
            // becomes 0.
            orderService.ensureOrder(orderId, OrderService.BUSINESS_SELF, message.tableId == null ? null : String.valueOf(message.tableId),
                    orderBase.has("receivable") ? orderBase.get("receivable").getAsInt() : 0, null);
            orderService.addDishes(orderId, dishes(content.getAsJsonArray("dishes")));
            JsonObject bill = content.getAsJsonObject("bill");
            // Only a positive bill.payed records a payment; a missing bill, a missing payed or a
            // value of 0 leaves the order without one.
            if (bill != null && bill.has("payed") && bill.get("payed").getAsInt() > 0) {
                OrderPayTO pay = new OrderPayTO();
                pay.payTypeName = "self";
                pay.payed = bill.get("payed").getAsInt();
                pay.online = true;
                // The serviceNo of the message is kept as the trade number of this online payment.
                pay.tradeNo = message.serviceNo;
                orderService.addPay(orderId, pay, OrderService.PAY_PAID);
                // Runs after addPay so the newly added paid record is in place when the received
                // amount of the order is refreshed.
                orderService.refreshReceived(orderId);
            }
            // Reached only when every write above has returned normally.
            result.put("code", SAVED);
            return result;
        });
    }

    /**
     * 消息中的菜品：每个规格一行（单价与份数）
     */
    private static List<OrderDishTO> dishes(JsonArray dishes) {
        List<OrderDishTO> result = new ArrayList<>();
        // A missing dishes array or a missing skues array yields no lines rather than an error;
        // each sku becomes one line, so a dish with two skues gives two OrderDishTO entries.
        for (JsonElement dish : dishes == null ? new JsonArray() : dishes) {
            JsonArray skues = dish.getAsJsonObject().getAsJsonArray("skues");
            for (JsonElement element : skues == null ? new JsonArray() : skues) {
                JsonObject sku = element.getAsJsonObject();
                OrderDishTO orderDish = new OrderDishTO();
                // Absent fields fall back to 0 or null; the spuId of the sku becomes the dish id,
                // so two skus of one spu share a dishId.
                orderDish.dishId = sku.has("spuId") ? sku.get("spuId").getAsLong() : 0;
                orderDish.name = sku.has("skuName") ? sku.get("skuName").getAsString() : null;
                orderDish.price = sku.has("price") ? sku.get("price").getAsInt() : 0;
                orderDish.count = sku.has("count") ? sku.get("count").getAsInt() : 0;
                result.add(orderDish);
            }
        }
        return result;
    }
}
