/*
 * Request body with a coupon code and a trade number, both plain strings set through setters;
 * neither field is checked for null or empty values.
 */
package com.sankuai.erp.module.onlineorder.client.bean.request;

/**
 * "couponCode": "xxxxxxx",
 * "tradeNo": "xxxxxxx",
 */
public class RevokeCouponReq {
    private String couponCode;
    private String tradeNo;

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }
}
