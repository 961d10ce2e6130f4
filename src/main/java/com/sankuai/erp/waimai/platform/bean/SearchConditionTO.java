/*
 * Carries search criteria: a visible order id, a recipient phone and a delivery time type, plus
 * page number and page size for paging. All five have a getter and setter; the strings are null
 * and the ints 0 until set.
 */
package com.sankuai.erp.waimai.platform.bean;

/**
 * 订单搜索条件
 */
public class SearchConditionTO {
    private String wmViewOrderId;
    private String recipientPhone;
    private int deliveryTimeType;
    private int pageNo;
    /**
     * A pageSize of 0 is kept as is; nothing here supplies a default size.
     */
    private int pageSize;

    public String getWmViewOrderId() {
        return wmViewOrderId;
    }

    public void setWmViewOrderId(String wmViewOrderId) {
        this.wmViewOrderId = wmViewOrderId;
    }

    public String getRecipientPhone() {
        return recipientPhone;
    }

    public void setRecipientPhone(String recipientPhone) {
        this.recipientPhone = recipientPhone;
    }

    public int getDeliveryTimeType() {
        return deliveryTimeType;
    }

    public void setDeliveryTimeType(int deliveryTimeType) {
        this.deliveryTimeType = deliveryTimeType;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
