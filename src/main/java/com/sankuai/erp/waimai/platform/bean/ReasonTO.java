/*
 * Pairs an int reason code with its text; both are plain fields with a getter and setter, and the
 * text is null until set.
 */
package com.sankuai.erp.waimai.platform.bean;

/**
 * 拒单/拒绝取消/拒绝退款的原因
 */
public class ReasonTO {
    private int reasonCode;
    private String reason;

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
