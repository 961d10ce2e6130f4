/*
 * Read-only view of one dish in an order, exposing its quantity, flags, status, selection and sort
 * position.
 */
package com.sankuai.erp.shoppingcart;

/**
 * @description 订单内的单个菜品
 */

public interface OrderItemInfo {
    String getName();
    int getCount();
    String getImageUrl();
    String getUnit();
    boolean isCombo();
    boolean isSnack();
    int getStatus();
    boolean isSelected();
    int getSortIndex();
}
