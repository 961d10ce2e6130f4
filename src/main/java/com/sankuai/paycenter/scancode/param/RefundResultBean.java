/*
 * Holds the outcome of one refund. Gson reads the JSON-mapped fields, but it skips the transient
 * refundPayBean, which can only be set through its setter to link this result to the payment it
 * refunds.
 */
package com.sankuai.paycenter.scancode.param;

import com.google.gson.annotations.SerializedName;

/**
 * 单笔退款的结果。index 即支付流水顺序号（RefundPayBean 的 orderPayId）。
 */
public class RefundResultBean {

    private String tradeNo;

    /**
     * Gson reads and writes this field only under the JSON key index, so a key named orderPayId is
     * ignored.
     */
    @SerializedName(value = "index")
    private int orderPayId;

    // 退款状态，见 RefundStatusEnum
    private int refundStatus;

    private String refundDescription;

    /**
     * Because the field is transient, it stays null after parsing until setRefundPayBean is
     * called.
     */
    private transient RefundPayBean refundPayBean;

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public int getOrderPayId() {
        return orderPayId;
    }

    public void setOrderPayId(int orderPayId) {
        this.orderPayId = orderPayId;
    }

    /**
     * Returns the same value as getOrderPayId, under the name used in JSON.
     */
    public int getIndex() {
        return orderPayId;
    }

    public int getRefundStatus() {
        return refundStatus;
    }

    public void setRefundStatus(int refundStatus) {
        this.refundStatus = refundStatus;
    }

    public String getRefundDescription() {
        return refundDescription;
    }

    public void setRefundDescription(String refundDescription) {
        this.refundDescription = refundDescription;
    }

    public RefundPayBean getRefundPayBean() {
        return refundPayBean;
    }

    public void setRefundPayBean(RefundPayBean refundPayBean) {
        this.refundPayBean = refundPayBean;
    }

    @Override
    public String toString() {
        // Prints orderPayId as index to match the JSON key, and leaves out refundPayBean.
        return "RefundResultBean(tradeNo=" + tradeNo + ", index=" + orderPayId + ", refundStatus=" + refundStatus
                + ", refundDescription=" + refundDescription + ")";
    }
}
