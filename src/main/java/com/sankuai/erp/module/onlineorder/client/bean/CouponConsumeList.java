/*
 * Groups one deal title and trade number with the list of coupon codes that belong to it.
 */
package com.sankuai.erp.module.onlineorder.client.bean;

import java.util.ArrayList;

public class CouponConsumeList {
    private String dealTitle;
    private ArrayList<String> couponCodes;
    private String tradeNo;

    public String getDealTitle() {
        return dealTitle;
    }

    public void setDealTitle(String dealTitle) {
        this.dealTitle = dealTitle;
    }

    /**
     * Returns the stored list itself, so changes made by the caller are seen through this bean.
     */
    public ArrayList<String> getCouponCodes() {
        return couponCodes;
    }

    public void setCouponCodes(ArrayList<String> couponCodes) {
        this.couponCodes = couponCodes;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }
}
