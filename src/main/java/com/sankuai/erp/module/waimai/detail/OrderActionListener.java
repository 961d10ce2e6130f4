/*
 * Lists the callbacks an order-detail screen answers for each order action, from accepting or
 * rejecting an order, through the delivery choices, to refund and cancel decisions. Every callback
 * receives the order, and operateOrder also takes a print result and any number of print types.
 */
package com.sankuai.erp.module.waimai.detail;

import com.sankuai.erp.waimai.platform.bean.OrderDetailTO;

public interface OrderActionListener {

    void acceptOrder(OrderDetailTO orderDetail);

    void rejectOrder(OrderDetailTO orderDetail);

    void rejectOrderConfirm(OrderDetailTO orderDetail);

    void deliverBySelf(OrderDetailTO orderDetail);

    void confirmDeliveredBySelf(OrderDetailTO orderDetail);

    void deliverByCrowd(OrderDetailTO orderDetail);

    void cancelDelivery(OrderDetailTO orderDetail);

    void deliverBySelfEle(OrderDetailTO orderDetail);

    void operateOrder(OrderDetailTO orderDetail, int printResult, int... printTypes);

    void agreeRefund(OrderDetailTO orderDetail);

    void rejectRefund(OrderDetailTO orderDetail);

    void agreeCancel(OrderDetailTO orderDetail);

    void rejectCancel(OrderDetailTO orderDetail);
}
