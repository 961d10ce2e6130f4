/*
 * Serializable message holding two int codes and an order id, with four int constants numbered 1
 * to 4 that callers can compare against.
 */
package com.sankuai.erp.module.waimai.message;

import java.io.Serializable;

public class WaimaiPageReplaceMessage implements Serializable {

    public static final int HOME = 1;
    public static final int DETAIL = 2;
    public static final int SEARCH = 3;
    public static final int DEBUG = 4;

    /**
     * 业务类型
     */
    public int businessType;
    /**
     * 操作类型
     */
    public int opraterType;
    /**
     * 订单id
     */
    public String orderId;
}
