/*
 * Bundle extra key strings used when passing data to fragments.
 */
package com.sankuai.erp.cashier.host;

/**
 * 功能简介: 用于Fragment传递extraData的key
 */

public class ExtraKeys {
    public static final String EXTRA_FROM_DUAL_SCREEN = "fromDualScreen";
    public static final String EXTRA_IS_ANTI_CHECKOUT = "isAntiCheckout";
    public static final String EXTRA_ORDER_ID = "orderId";
}
