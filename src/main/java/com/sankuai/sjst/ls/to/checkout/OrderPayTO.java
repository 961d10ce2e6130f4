package com.sankuai.sjst.ls.to.checkout;

/**
 * 一笔支付（金额为分）
 */
public class OrderPayTO {

    /**
     * 本地服务存下的支付 id（收银端已存下的支付，如在线支付），结账时不再加入
     */
    public long id;

    public int payTypeId;

    public String payTypeName;

    public int payed;

    public boolean online;

    public String tradeNo;

    /**
     * 收银端的支付状态（1 未支付，2 支付中，3 已支付）
     */
    public int status;

    /**
     * 收银端的收支类型（AccountTypeEnum）：1 收入，2 支出（找零，金额为负）
     */
    public int type;
}
