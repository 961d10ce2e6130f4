/*
 * Holds an order's id, version, status and amounts after an operation, with no logic.
 */
package com.sankuai.sjst.ls.to.checkout;

/**
 * 订单操作结果：订单新版本与金额（分）
 */
public class OrderResultTO {

    public String orderId;

    public int orderVersion;

    public int status;

    public int amount;

    public int received;

    /**
     * 找零
     */
    public int change;
}
