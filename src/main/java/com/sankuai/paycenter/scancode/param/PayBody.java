/*
 * Gson-serialized body of the PUT pay request. It is filled through plain setters with the order
 * numbers, the scanned pay code, the amount, the trade number, a cancel flag, the polling start
 * time and the source. Only orderNo and tradeNo are renamed in JSON, to the lowercase keys orderno
 * and tradeno.
 */
package com.sankuai.paycenter.scancode.param;

import com.google.gson.annotations.SerializedName;

public class PayBody {
    //子订单号
    @SerializedName("orderno")
    private String orderNo;
    //本地订单号
    private String localId;
    //扫描的付款码
    private String authCode;
    //付款金额
    private long totalFee;
    //外部交易号
    @SerializedName("tradeno")
    private String tradeNo;
    //是否主动取消的支付，默认不取消
    private boolean isCancel;
    //支付轮询开始时间
    private long startTime;
    //支付源
    private int source;

    /**
     * Leaves every field at its Java default: null strings, a zero amount, start time and source,
     * and isCancel false, which matches the not-cancelled default.
     */
    public PayBody() {
        super();
    }

    /**
     * Serialized under the key orderno.
     */
    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getLocalId() {
        return localId;
    }

    public void setLocalId(String localId) {
        this.localId = localId;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public long getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(long totalFee) {
        this.totalFee = totalFee;
    }

    /**
     * Serialized under the key tradeno.
     */
    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    /**
     * Gson serializes the field itself, so the JSON key is isCancel whatever the accessor names
     * are.
     */
    public boolean isCancel() {
        return isCancel;
    }

    public void setCancel(boolean cancel) {
        isCancel = cancel;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }
}
