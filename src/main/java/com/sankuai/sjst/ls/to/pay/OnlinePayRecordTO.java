/*
 * Carries one online payment for an order in cents, with the order version to check and the
 * business type to use if the order must be created.
 */
package com.sankuai.sjst.ls.to.pay;

import com.sankuai.sjst.ls.to.checkout.OrderPayTO;

import java.util.List;

/**
 * 在线支付记录（金额为分）
 */
public class OnlinePayRecordTO {

    public String orderId;

    public int orderVersion;

    /**
     * 订单不存在时按此业务类型新建：1 快餐，2 正餐
     */
    public int businessType;

    public int payTypeId;

    public String payTypeName;

    /**
     * Amount paid, in cents.
     */
    public int payed;

    public String tradeNo;

    /**
     * 收银端的写法：这笔支付放在 orderPays 中（取第一笔）
     */
    public List<OrderPayTO> orderPays;
}
