/*
 * Reverses a checkout or marks a checked-out order as returned. Each change runs inside a store
 * transaction that reads the order, requires checkout status, updates the orders row, writes an
 * operation log with the request reason and operator, and reads the result back. v1 and v2 share
 * the private antiCheckout, which also checks the caller's order version; back does not.
 */
package com.sankuai.sjst.api.checkout;

import com.google.inject.Provider;
import com.sankuai.sjst.api.log.OperationLogController;
import com.sankuai.sjst.ls.annotation.RequestMapping;
import com.sankuai.sjst.ls.annotation.RequestMethod;
import com.sankuai.sjst.ls.to.checkout.OrderReasonTO;
import com.sankuai.sjst.ls.to.checkout.OrderResultTO;
import com.sankuai.sjst.order.service.OrderService;
import com.sankuai.sjst.platform.common.ExceptionCode;
import com.sankuai.sjst.platform.common.LocalServerException;
import com.sankuai.sjst.platform.to.operation.OPHeader;

import java.util.Map;

import javax.inject.Inject;

/**
 * 反结账：已结账的订单回到已下单，记录原因；退单
 */
@RequestMapping(path = "/api")
public class AntiCheckoutController {

    /**
     * Supplies the store, order lookup, version check and result building used by every method.
     */
    @Inject
    OrderService orderService;

    @Inject
    OperationLogController operationLogController;

    /**
     * A Provider, so the operator header is resolved at each call rather than once for the
     * controller.
     */
    @Inject
    Provider<OPHeader> opHeader;

    @RequestMapping(method = RequestMethod.POST, name = "反结账", path = "/v1/pos/order/antiCheckout")
    public Boolean v1(OrderReasonTO orderReasonTO) {
        // V1 runs the same work as V2 but discards the result and answers true.
        antiCheckout(orderReasonTO);
        return true;
    }

    @RequestMapping(method = RequestMethod.POST, name = "反结账V2", path = "/v2/pos/order/antiCheckout")
    public OrderResultTO v2(OrderReasonTO orderReasonTO) {
        return antiCheckout(orderReasonTO);
    }

    /**
     * 退单：已结账的订单记为已退单，返回新的订单版本
     */
    @RequestMapping(method = RequestMethod.POST, name = "退单", path = "/v2/pos/order/back")
    public Integer back(OrderReasonTO orderReasonTO) {
        // A missing body is rejected before a transaction is opened.
        if (orderReasonTO == null) {
            throw new LocalServerException(ExceptionCode.PARAM_ERROR, "body");
        }
        // The status check, update, log write and read-back all run inside one inTransaction call.
        return orderService.store().inTransaction(() -> {
            Map<String, Object> order = orderService.getOrder(orderReasonTO.orderId);
            // Only checked-out orders can be returned. Unlike anti-checkout, no order version from
            // the caller is compared.
            if (OrderService.intOf(order.get("status")) != OrderService.STATUS_CHECKOUT) {
                throw new LocalServerException(ExceptionCode.ORDER_NOT_CHECKOUT);
            }
            // The version rises by one, so an order at version 3 is stored and returned as 4.
            orderService.store().update("UPDATE orders SET status = ?, order_version = order_version + 1, modify_time = ? "
                    + "WHERE order_id = ?", OrderService.STATUS_BACK, System.currentTimeMillis(), orderReasonTO.orderId);
            // The log entry uses the return type constant and the operator from the current
            // request's header.
            operationLogController.log(OperationLogController.TYPE_BACK, orderReasonTO.orderId, orderReasonTO.reason,
                    opHeader.get().getOperator());
            // The order is read again after the update so that the caller gets the stored new
            // version.
            return OrderService.intOf(orderService.getOrder(orderReasonTO.orderId).get("order_version"));
        });
    }

    private OrderResultTO antiCheckout(OrderReasonTO orderReasonTO) {
        if (orderReasonTO == null) {
            throw new LocalServerException(ExceptionCode.PARAM_ERROR, "body");
        }
        // Same transaction shape as back, with a version check added and different fields cleared.
        return orderService.store().inTransaction(() -> {
            Map<String, Object> order = orderService.getOrder(orderReasonTO.orderId);
            if (OrderService.intOf(order.get("status")) != OrderService.STATUS_CHECKOUT) {
                throw new LocalServerException(ExceptionCode.ORDER_NOT_CHECKOUT);
            }
            // A stale version from the caller makes checkVersion reject the request before
            // anything changes.
            orderService.checkVersion(order, orderReasonTO.orderVersion);
            // Setting status back to ordered and clearing checkout_time and rota_id removes the
            // checkout marks; the version rises by one.
            orderService.store().update("UPDATE orders SET status = ?, checkout_time = NULL, rota_id = NULL, "
                    + "order_version = order_version + 1, modify_time = ? WHERE order_id = ?",
                    OrderService.STATUS_ORDERED, System.currentTimeMillis(), orderReasonTO.orderId);
            operationLogController.log(OperationLogController.TYPE_ANTI_CHECKOUT, orderReasonTO.orderId,
                    orderReasonTO.reason, opHeader.get().getOperator());
            // The result is built inside the transaction, so it reflects the update just made.
            return orderService.result(orderReasonTO.orderId);
        });
    }
}
