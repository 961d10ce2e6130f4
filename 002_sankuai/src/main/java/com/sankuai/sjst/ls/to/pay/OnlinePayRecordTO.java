package com.sankuai.sjst.ls.to.pay;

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

    public int payed;

    public String tradeNo;
}
