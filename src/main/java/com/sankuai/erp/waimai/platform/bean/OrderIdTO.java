/*
 * Pairs an order id string with a BusinessType enum value; orderId is public as well as behind its
 * getter and setter, and type stays null until set.
 */
package com.sankuai.erp.waimai.platform.bean;

import com.sankuai.erp.waimai.platform.constants.BusinessType;

/**
 * 订单id
 */
public class OrderIdTO {
    public String orderId;
    private BusinessType type;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public BusinessType getType() {
        return type;
    }

    public void setType(BusinessType type) {
        this.type = type;
    }
}
