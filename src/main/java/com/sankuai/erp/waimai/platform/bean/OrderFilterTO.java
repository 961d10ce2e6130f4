/*
 * Carries order-list filter settings as six int fields: list type, order status, status, delivery
 * time type, mode and page number. Each has a getter and setter and reads 0 until set, so a fresh
 * instance carries zero in every field.
 */
package com.sankuai.erp.waimai.platform.bean;

/**
 * 订单列表筛选条件
 */
public class OrderFilterTO {
    private int listType;
    private int orderStatus;
    private int status;
    private int deliveryTimeType;
    private int mode;
    /**
     * The setter accepts any int, including zero or negative values.
     */
    private int pageNo;

    public int getListType() {
        return listType;
    }

    public void setListType(int listType) {
        this.listType = listType;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getDeliveryTimeType() {
        return deliveryTimeType;
    }

    public void setDeliveryTimeType(int deliveryTimeType) {
        this.deliveryTimeType = deliveryTimeType;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }
}
