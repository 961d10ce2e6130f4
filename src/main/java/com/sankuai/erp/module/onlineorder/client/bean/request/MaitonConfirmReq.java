/*
 * Mutable bean for a Maiton confirm request. It pairs order identifiers (orderId, localId,
 * dpOrderCode, tradeNo) with a channel and two amounts, and each field has a plain getter and
 * setter with no validation.
 */
package com.sankuai.erp.module.onlineorder.client.bean.request;

public class MaitonConfirmReq {

    private String orderId;
    private String localId;
    /**
     * Unset ints default to 0 and unset Strings to null.
     */
    private int channel;
    private String dpOrderCode;
    private String tradeNo;
    /**
     * originalAmount and userPayAmount are separate ints so both figures travel together; neither
     * setter compares them or rejects negatives.
     */
    private int originalAmount;
    private int userPayAmount;

    public int getOriginalAmount() {
        return originalAmount;
    }

    public void setOriginalAmount(int originalAmount) {
        this.originalAmount = originalAmount;
    }

    public int getUserPayAmount() {
        return userPayAmount;
    }

    public void setUserPayAmount(int userPayAmount) {
        this.userPayAmount = userPayAmount;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getLocalId() {
        return localId;
    }

    public void setLocalId(String localId) {
        this.localId = localId;
    }

    public String getDpOrderCode() {
        return dpOrderCode;
    }

    public void setDpOrderCode(String dpOrderCode) {
        this.dpOrderCode = dpOrderCode;
    }
}
