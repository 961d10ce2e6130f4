/*
 * String names of order operations: confirming and rejecting orders; querying, searching and
 * aggregating them; polling for new or refund orders; and agreeing to or rejecting refunds. Each
 * constant's value is the camel-case form of its name, with lower-case words and no underscores.
 */
package com.sankuai.erp.waimai.platform.constants;

public class OrderMethodNames {

    public static final String CONFIRM_ORDER = "confirmOrder";

    public static final String REJECT_ORDER = "rejectOrder";

    public static final String NATIVE_QUERY_ORDERS = "nativeQueryOrders";

    public static final String QUERY_ORDERS = "queryOrders";

    public static final String GET_ORDER_AGGREGATION = "getOrderAggregation";

    public static final String GET_NEW_ORDERS = "getNewOrders";

    public final static String GET_ORDER_BY_ID = "getOrderById";

    public static final String SEARCH_ORDERS = "searchOrders";

    public static final String HAS_NEW_ORDERS = "hasNewOrders";

    public static final String PULL_ORDERS_FROM_DATE = "pullOrdersFromDate";
    public static final String BUSINESS_TYPE = "businessType";

    /**
     * Refund operations form their own group, mirroring the order group above with has, get,
     * aggregation and accept or reject calls.
     */
    public static final String HAS_REFUND_ORDERS = "hasRefundOrders";
    public static final String GET_REFUND_ORDERS = "getRefundOrders";
    public static final String AGREE_REFUND_ORDER = "agreeRefundOrder";
    public static final String REJECT_REFUND_ORDER = "rejectRefundOrder";
    public static final String GET_REFUND_ORDER_AGGREGATION = "getRefundOrderAggregation";


}
