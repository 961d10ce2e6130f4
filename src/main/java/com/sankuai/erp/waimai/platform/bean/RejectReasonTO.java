/*
 * Carries the order id with the chosen reason code and text for a reject request; it holds the
 * same two reason fields as ReasonTO plus the order id.
 */
package com.sankuai.erp.waimai.platform.bean;

/**
 * 拒绝请求体
 */
public class RejectReasonTO {
    private String orderId;
    private int reasonCode;
    private String reason;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getReasonCode() {
        return reasonCode;
    }

    public void setReasonCode(int reasonCode) {
        this.reasonCode = reasonCode;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
