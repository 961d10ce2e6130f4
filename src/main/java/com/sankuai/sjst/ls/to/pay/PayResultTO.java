/*
 * Reports one payment's outcome: its id, status, type, amount and trade number, plus the order's
 * version and received total afterwards.
 */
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

    /**
     * 这笔支付的支付方式、金额（分）与交易号
     */
    public int payTypeId;

    public String payTypeName;

    public int payed;

    public String tradeNo;
}
