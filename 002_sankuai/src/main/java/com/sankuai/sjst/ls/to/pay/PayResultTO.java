package com.sankuai.sjst.ls.to.pay;

/**
 * 支付结果
 */
public class PayResultTO {

    public String orderId;

    public int orderVersion;

    public long payId;

    public int payStatus;

    /**
     * 订单已收（分）
     */
    public int received;
}
