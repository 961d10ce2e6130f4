/*
 * Carries the order id and the delivery staff's name and phone for a delivery request. orderId is
 * public and also has a getter and setter, so callers can set it either way, while the two staff
 * fields are private.
 */
package com.sankuai.erp.waimai.platform.bean;

/**
 * 自配送/取消配送请求体
 */
public class DeliveryInfoTO {
    public String orderId;
    private String deliveryStaffName;
    private String deliveryStaffPhone;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getDeliveryStaffName() {
        return deliveryStaffName;
    }

    public void setDeliveryStaffName(String deliveryStaffName) {
        this.deliveryStaffName = deliveryStaffName;
    }

    public String getDeliveryStaffPhone() {
        return deliveryStaffPhone;
    }

    public void setDeliveryStaffPhone(String deliveryStaffPhone) {
        this.deliveryStaffPhone = deliveryStaffPhone;
    }
}
