/*
 * Holds an int store id and the order ids to look up, the latter as one string rather than a list.
 */
package com.sankuai.erp.waimai.platform.bean;

/**
 * 查询配送费的请求参数
 */
public class ShippingGetTO {
    private int poiId;
    private String orderIds;

    public int getPoiId() {
        return poiId;
    }

    public void setPoiId(int poiId) {
        this.poiId = poiId;
    }

    public String getOrderIds() {
        return orderIds;
    }

    public void setOrderIds(String orderIds) {
        this.orderIds = orderIds;
    }
}
