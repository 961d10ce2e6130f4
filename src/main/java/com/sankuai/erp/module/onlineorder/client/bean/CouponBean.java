/*
 * Mutable holder for one coupon record: thirteen private fields, each with a plain getter and
 * setter that do no validation or conversion. Numeric fields that are never set read as 0, and
 * string fields read as null.
 */
package com.sankuai.erp.module.onlineorder.client.bean;

public class CouponBean {
    private int count;
    /**
     * The time fields are longs whose unit is not fixed in this class; a value of 0 cannot be told
     * apart from a time that was never set.
     */
    private long dealBeginTime;
    private String couponCode;
    private long couponEndTime;
    /**
     * A plain int status with no range check, defaulting to 0.
     */
    private int couponCancelStatus;
    private String dealTitle;
    private String tradeNo;
    private long couponUseTime;
    /**
     * The price, value and minimum-consume amounts are ints, so any fractional part is already
     * gone before they are stored.
     */
    private int couponBuyPrice;
    private int dealValue;
    private String verifyType;
    private String couponStatusDesc;
    private int minConsume;

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public long getDealBeginTime() {
        return dealBeginTime;
    }

    public void setDealBeginTime(long dealBeginTime) {
        this.dealBeginTime = dealBeginTime;
    }

    public long getCouponEndTime() {
        return couponEndTime;
    }

    public void setCouponEndTime(long couponEndTime) {
        this.couponEndTime = couponEndTime;
    }

    public int getCouponCancelStatus() {
        return couponCancelStatus;
    }

    public void setCouponCancelStatus(int couponCancelStatus) {
        this.couponCancelStatus = couponCancelStatus;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public String getDealTitle() {
        return dealTitle;
    }

    public void setDealTitle(String dealTitle) {
        this.dealTitle = dealTitle;
    }

    public long getCouponUseTime() {
        return couponUseTime;
    }

    public void setCouponUseTime(long couponUseTime) {
        this.couponUseTime = couponUseTime;
    }

    public int getCouponBuyPrice() {
        return couponBuyPrice;
    }

    public void setCouponBuyPrice(int couponBuyPrice) {
        this.couponBuyPrice = couponBuyPrice;
    }

    public int getDealValue() {
        return dealValue;
    }

    public void setDealValue(int dealValue) {
        this.dealValue = dealValue;
    }

    public String getVerifyType() {
        return verifyType;
    }

    public void setVerifyType(String verifyType) {
        this.verifyType = verifyType;
    }

    public String getCouponStatusDesc() {
        return couponStatusDesc;
    }

    public void setCouponStatusDesc(String couponStatusDesc) {
        this.couponStatusDesc = couponStatusDesc;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getMinConsume() {
        return minConsume;
    }

    public void setMinConsume(int minConsume) {
        this.minConsume = minConsume;
    }
}
