/*
 * Data holder for one settlement record: order references, trade and settle times as strings, and
 * trade, poundage and settle fees as longs.
 */
package com.sankuai.erp.component.bosshd.statement.gather.bean;

import com.sankuai.erp.sdk.annotation.NoProGuard;

/**
 * 结算明细
 */
@NoProGuard
public class SettleDetailItemBean {

    public String outOrder;

    public String tradeno; //对应支付类型的流水订单号

    public String tradeTime;

    public String settleTime;

    public long tradeFee;

    public long poundageFee;

    public long settleFee;

    public String settleStatus;  //结算状态
}
