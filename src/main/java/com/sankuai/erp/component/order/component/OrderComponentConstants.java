/*
 * Holds the group and path keys for order component routes.
 */
package com.sankuai.erp.component.order.component;

public class OrderComponentConstants {
    public static final String COMPONENT_GROUP = "ORDER_COMPONENT_GROUP";
    public static final String DETAIL_DIALOG_PATH = "ORDER_DETAIL_DIALOG_PATH";
}
