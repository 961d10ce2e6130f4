package com.sankuai.sjst.ls.to.checkout;

/**
 * 自助点餐消息：content 为订单 JSON（orderBase.id 订单号、orderBase.receivable 应收（分）、bill.payed 已付（分））
 */
public class SelfOrderMessageTO {

    public long id;

    public int type;

    public Integer tableId;

    public String serviceNo;

    public String content;
}
