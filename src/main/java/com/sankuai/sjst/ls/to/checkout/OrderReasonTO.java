/*
 * Carries an order id, the client's order version and a reason.
 */
package com.sankuai.sjst.ls.to.checkout;

/**
 * 带原因的订单操作（反结账、退单）
 */
public class OrderReasonTO {

    public String orderId;

    public int orderVersion;

    public String reason;
}
