/*
 * A mutable holder with a getter and setter per field and no logic of its own, so whatever one
 * step writes stays visible to the next step that receives the same instance. String fields start
 * as null and primitives as 0 or false until a setter runs.
 */
package com.sankuai.paycenter.scancode.param;

/**
 * 扫码支付 sdk 的入参与结果：同一个对象在取交易号、支付、轮询、撤销各步骤中被填充后返回。
 */
public class OnlinePaySdkParam {

    // 支付流水 id
    private long id;
    /**
     * Stays null until setOrderId is called; no step here fills it in.
     */
    private String orderId;
    // 交易号
    private String tradeNo;
    // 付款码
    private String payNo;
    private int payTypeId;
    // 支付金额（分）
    private long payed;
    private int source;
    // 是否快捷支付
    private boolean quickPay;
    // 支付状态，见 OnlinePayStatusEnum
    private int status;
    /**
     * A plain int that stays 0 until a caller sets it.
     */
    private int errorCode;
    private String failReason;
    // 轮询已重试次数
    private int hadRetryTime;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public String getPayNo() {
        return payNo;
    }

    public void setPayNo(String payNo) {
        this.payNo = payNo;
    }

    public int getPayTypeId() {
        return payTypeId;
    }

    public void setPayTypeId(int payTypeId) {
        this.payTypeId = payTypeId;
    }

    public long getPayed() {
        return payed;
    }

    public void setPayed(long payed) {
        // Stored as given, with no range check on the amount.
        this.payed = payed;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public boolean isQuickPay() {
        return quickPay;
    }

    public void setQuickPay(boolean quickPay) {
        this.quickPay = quickPay;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getFailReason() {
        return failReason;
    }

    public void setFailReason(String failReason) {
        this.failReason = failReason;
    }

    public int getHadRetryTime() {
        return hadRetryTime;
    }

    /**
     * The counter is only stored here. Incrementing it and comparing it with any retry limit are
     * left to the caller.
     */
    public void setHadRetryTime(int hadRetryTime) {
        this.hadRetryTime = hadRetryTime;
    }

    @Override
    public String toString() {
        // payNo is the only field left out of this text. Every other field appears in declaration
        // order.
        return "OnlinePaySdkParam(id=" + id + ", orderId=" + orderId + ", tradeNo=" + tradeNo
                + ", payTypeId=" + payTypeId + ", payed=" + payed + ", source=" + source
                + ", quickPay=" + quickPay + ", status=" + status + ", errorCode=" + errorCode
                + ", failReason=" + failReason + ", hadRetryTime=" + hadRetryTime + ")";
    }
}
