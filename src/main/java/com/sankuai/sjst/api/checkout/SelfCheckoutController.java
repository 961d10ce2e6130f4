/*
 * Handles self-service orders in two steps. preSelfCheckout runs in one store transaction: it
 * finds or creates the order, refuses one already checked out, checks the client's version, adds
 * dishes, overwrites the amount and reads back the result. v1 and v2 take a self-order message,
 * turn it into a CheckoutTO through toCheckout, and run the shared OrderService.checkout with
 * BUSINESS_SELF and the current operator.
 */
package com.sankuai.sjst.api.checkout;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.inject.Provider;
import com.sankuai.merchant.platform.vo.RestResponse;
import com.sankuai.sjst.ls.annotation.RequestMapping;
import com.sankuai.sjst.ls.annotation.RequestMethod;
import com.sankuai.sjst.ls.to.checkout.CheckoutTO;
import com.sankuai.sjst.ls.to.checkout.OrderPayTO;
import com.sankuai.sjst.ls.to.checkout.OrderResultTO;
import com.sankuai.sjst.ls.to.checkout.SelfCheckoutResultTO;
import com.sankuai.sjst.ls.to.checkout.SelfOrderMessageTO;
import com.sankuai.sjst.order.service.OrderService;
import com.sankuai.sjst.platform.common.ExceptionCode;
import com.sankuai.sjst.platform.common.LocalServerException;
import com.sankuai.sjst.platform.to.operation.OPHeader;

import java.util.Collections;
import java.util.Map;

import javax.inject.Inject;

/**
 * 自助结账：预结账先建单（菜品与应收）；结账收到自助点餐消息，记下顾客已付并结单
 */
@RequestMapping(path = "/api")
public class SelfCheckoutController {

    @Inject
    OrderService orderService;

    @Inject
    Provider<OPHeader> opHeader;

    /**
     * Returns the order result as it stands after this call's writes.
     */
    @RequestMapping(method = RequestMethod.POST, name = "自助预结账", path = "/v1/pos/order/preSelfCheckout")
    public OrderResultTO preSelfCheckout(CheckoutTO checkoutTO) {
        // A null body fails at once with PARAM_ERROR naming body, before any store access.
        if (checkoutTO == null) {
            throw new LocalServerException(ExceptionCode.PARAM_ERROR, "body");
        }
        // The lambda's return value becomes the method's result, and every check and write below
        // runs inside this one transaction.
        return orderService.store().inTransaction(() -> {
            // ensureOrder receives the id, business type, table, amount and operator, and hands
            // back the order as a column map that is read by key below.
            Map<String, Object> order = orderService.ensureOrder(checkoutTO.orderId, OrderService.BUSINESS_SELF,
                    checkoutTO.tableId, checkoutTO.amount, opHeader.get().getOperator());
            // intOf turns the stored status into an int before comparing, and an order already at
            // STATUS_CHECKOUT is refused with ORDER_ALREADY_CHECKOUT.
            if (OrderService.intOf(order.get("status")) == OrderService.STATUS_CHECKOUT) {
                throw new LocalServerException(ExceptionCode.ORDER_ALREADY_CHECKOUT);
            }
            // The version check comes before any write, so a stale orderVersion is rejected before
            // dishes or amount change.
            orderService.checkVersion(order, checkoutTO.orderVersion);
            orderService.addDishes(checkoutTO.orderId, checkoutTO.orderDishes);
            // The amount is overwritten even on an existing order, so the value in this request
            // replaces the stored one.
            orderService.store().update("UPDATE orders SET amount = ? WHERE order_id = ?", checkoutTO.amount,
                    checkoutTO.orderId);
            orderService.touch(checkoutTO.orderId);
            // The result is read after the writes, so it reflects the added dishes and the new
            // amount.
            return orderService.result(checkoutTO.orderId);
        });
    }

    @RequestMapping(method = RequestMethod.POST, name = "自助结账", path = "/v1/pos/order/selfCheckout")
    public Boolean v1(SelfOrderMessageTO message) {
        // The checkout result is dropped, and true is returned whenever checkout does not throw.
        orderService.checkout(OrderService.BUSINESS_SELF, toCheckout(message), opHeader.get().getOperator());
        return true;
    }

    @RequestMapping(method = RequestMethod.POST, name = "自助结账V2", path = "/v2/pos/order/selfCheckout")
    public SelfCheckoutResultTO v2(SelfOrderMessageTO message) {
        SelfCheckoutResultTO result = new SelfCheckoutResultTO();
        // The message is converted first, so a malformed message fails before checkout starts.
        result.order = orderService.checkout(OrderService.BUSINESS_SELF, toCheckout(message), opHeader.get().getOperator());
        // code is set only after checkout returns, so every result this method returns carries
        // CODE_SUCCESS.
        result.code = RestResponse.CODE_SUCCESS;
        return result;
    }

    /**
     * 自助点餐消息转为结账请求：应收取 orderBase.receivable，顾客已付的 bill.payed 记为一笔在线支付
     */
    private static CheckoutTO toCheckout(SelfOrderMessageTO message) {
        // A null message or null content fails with PARAM_ERROR naming content, before any
        // parsing.
        if (message == null || message.content == null) {
            throw new LocalServerException(ExceptionCode.PARAM_ERROR, "content");
        }
        // content is a JSON string, and text that does not parse to a JSON object makes Gson throw
        // here.
        JsonObject content = new JsonParser().parse(message.content).getAsJsonObject();
        JsonObject orderBase = content.getAsJsonObject("orderBase");
        // orderBase must be present with an id; otherwise the error names orderBase.id.
        if (orderBase == null || !orderBase.has("id")) {
            throw new LocalServerException(ExceptionCode.PARAM_ERROR, "orderBase.id");
        }
        CheckoutTO checkoutTO = new CheckoutTO();
        checkoutTO.orderId = orderBase.get("id").getAsString();
        // The boxed tableId stays null when absent; otherwise, for example, 12 becomes "12".
        checkoutTO.tableId = message.tableId == null ? null : String.valueOf(message.tableId);
        // A missing receivable gives amount 0; for example, receivable 3800 sets amount 3800.
        checkoutTO.amount = orderBase.has("receivable") ? orderBase.get("receivable").getAsInt() : 0;
        JsonObject bill = content.getAsJsonObject("bill");
        // A pay entry is built only when payed is present and positive, so payed 0 or a missing
        // bill leaves orderPays unset.
        if (bill != null && bill.has("payed") && bill.get("payed").getAsInt() > 0) {
            OrderPayTO pay = new OrderPayTO();
            pay.payTypeName = "self";
            pay.payed = bill.get("payed").getAsInt();
            pay.online = true;
            // The message's serviceNo is recorded as the payment's tradeNo.
            pay.tradeNo = message.serviceNo;
            // Collections.singletonList returns an immutable one-element list, so orderPays cannot
            // be added to afterwards.
            checkoutTO.orderPays = Collections.singletonList(pay);
        }
        return checkoutTO;
    }
}
