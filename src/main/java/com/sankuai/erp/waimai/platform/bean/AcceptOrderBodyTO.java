/*
 * Holds one order in an accept request: its order id and an int business type, each read and
 * written through a plain getter and setter.
 */
package com.sankuai.erp.waimai.platform.bean;

/**
 * 接单请求中的单个订单
 */
public class AcceptOrderBodyTO {
    private String orderId;
    private int businessType;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getBusinessType() {
        return businessType;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }
}
