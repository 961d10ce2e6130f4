/*
 * Describes one payment line to refund, with every field set by its constructor. Gson writes the
 * fields under the backend's keys tradeNo, payTypeId, payMoney and index, and couponCode under its
 * own name. The amount is an int here, while the pay bodies carry a long totalFee.
 */
package com.sankuai.paycenter.scancode.param;

import com.google.gson.annotations.SerializedName;

public class RefundPayBean {

    /**
     * Each argument goes through its setter. The tradeNo argument is stored in tradeNum,
     * refundType in the field sent as payTypeId, and orderPayId in the one sent as index.
     */
    public RefundPayBean(String tradeNo, String couponCode, int refundType, int refundMoney, int orderPayId) {
        setTradeNum(tradeNo);
        setCouponCode(couponCode);
        setRefundType(refundType);
        setRefundMoney(refundMoney);
        setOrderPayId(orderPayId);
    }

    // 支付订单号
    @SerializedName(value = "tradeNo")
    private String tradeNum;

    // 券码
    private String couponCode;

    // 支付方式
    @SerializedName(value = "payTypeId")
    private int refundType;

    // 退款金额
    @SerializedName(value = "payMoney")
    private int refundMoney;

    // 支付流水顺序号
    @SerializedName(value = "index")
    private int orderPayId;

    @Override
    public String toString() {
        // Prints the Java field names, not the JSON keys the backend sees.
        return "RefundPayBean(tradeNum=" + this.getTradeNum() + ", couponCode=" + this.getCouponCode() + ", refundType=" + this.getRefundType() + ", refundMoney=" + this.getRefundMoney() + ", orderPayId=" + this.getOrderPayId() + ")";
    }

    public String getTradeNum() {
        return this.tradeNum;
    }

    public void setTradeNum(String tradeNum) {
        this.tradeNum = tradeNum;
    }

    public String getCouponCode() {
        return this.couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    /**
     * This value travels to the backend as payTypeId.
     */
    public int getRefundType() {
        return this.refundType;
    }

    public void setRefundType(int refundType) {
        this.refundType = refundType;
    }

    /**
     * This value travels to the backend as payMoney.
     */
    public int getRefundMoney() {
        return this.refundMoney;
    }

    public void setRefundMoney(int refundMoney) {
        this.refundMoney = refundMoney;
    }

    /**
     * This value travels to the backend as index, the sequence number of the pay record.
     */
    public int getOrderPayId() {
        return this.orderPayId;
    }

    public void setOrderPayId(int orderPayId) {
        this.orderPayId = orderPayId;
    }

}
