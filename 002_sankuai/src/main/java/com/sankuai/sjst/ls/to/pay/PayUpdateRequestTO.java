package com.sankuai.sjst.ls.to.pay;

/**
 * 修改一笔支付：按 payId，或按订单与交易号
 */
public class PayUpdateRequestTO {

    public String orderId;

    public long payId;

    public String tradeNo;
}
