/*
 * Shared string keys for pay parameters, so callers use one spelling for pay type, amount paid,
 * local order id, channel, deal value and trade number.
 */
package com.sankuai.erp.module.onlineorder.client.constants;

public class PayParamKeys {

    public static final String PAY_TYPE_ID = "paytypeid";
    public static final String ACTUAL_PAYED = "actualpayed";
    public static final String LOCAL_ORDER_ID = "local_order_id";
    public static final String CHANNEL = "channel";
    public static final String DEAL_VALUE = "deal_value";
    public static final String TRADE_NO = "tradeno";
}
