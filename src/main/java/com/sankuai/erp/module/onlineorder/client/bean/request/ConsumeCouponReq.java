/*
 * Plain bean for one coupon consume request, with one getter and setter per field and no checks:
 * local id, trade number, coupon code, count, deal value and channel.
 */
package com.sankuai.erp.module.onlineorder.client.bean.request;

public class ConsumeCouponReq {
    private String localId;
    private String tradeNo;
    private String couponCode;
    /**
     * count and dealValue are primitives, so an unset value reads as 0 rather than null.
     */
    private int count;
    private int dealValue;
    /**
     * channel is a bare int with no range check here, so any value set is kept as given.
     */
    private int channel;

    public String getLocalId() {
        return localId;
    }

    public void setLocalId(String localId) {
        this.localId = localId;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getDealValue() {
        return dealValue;
    }

    public void setDealValue(int dealValue) {
        this.dealValue = dealValue;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }
}
