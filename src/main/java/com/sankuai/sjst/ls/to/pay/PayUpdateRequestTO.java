/*
 * Names one payment to change or delete, either by payId or by order plus trade number, with an
 * optional order version and per-payment refund statuses.
 */
package com.sankuai.sjst.ls.to.pay;

import java.util.List;

/**
 * 修改（或删除）一笔支付：按 payId，或按订单与交易号
 */
public class PayUpdateRequestTO {

    public String orderId;

    public long payId;

    public String tradeNo;

    public int orderVersion;

    /**
     * 删除支付时：这笔支付的方式
     */
    public int payTypeId;

    /**
     * 收银端退单退款：逐笔按 orderPayId，状态为收银端的支付状态
     */
    public List<Item> orderOnlineRefundTOs;

    public static class Item {

        public long orderPayId;

        public int status;
    }
}
