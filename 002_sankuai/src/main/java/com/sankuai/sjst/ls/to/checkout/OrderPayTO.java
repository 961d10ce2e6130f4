package com.sankuai.sjst.ls.to.checkout;

/**
 * 一笔支付（金额为分）
 */
public class OrderPayTO {

    public int payTypeId;

    public String payTypeName;

    public int payed;

    public boolean online;

    public String tradeNo;
}
