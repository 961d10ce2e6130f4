/*
 * Records one payment method used on an order: its type id and name, the amount in cents and a
 * trade number. OPPay holds a list of these, one per method.
 */
package com.sankuai.erp.domain.bean.operation;

/**
 * 一种支付方式的支付
 */
public class OPPayType {

    private Integer payTypeId;

    private String payTypeName;

    /**
     * 金额（分）
     */
    private Long amount;

    private String tradeNo;

    public Integer getPayTypeId() {
        return payTypeId;
    }

    public void setPayTypeId(Integer payTypeId) {
        this.payTypeId = payTypeId;
    }

    public String getPayTypeName() {
        return payTypeName;
    }

    public void setPayTypeName(String payTypeName) {
        this.payTypeName = payTypeName;
    }

    public Long getAmount() {
        return amount;
    }

    public void setAmount(Long amount) {
        this.amount = amount;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    @Override
    public String toString() {
        // The amount prints as raw cents, e.g. 1250 for 12.50, so anyone reading logs must divide
        // by 100.
        return "OPPayType{" + "payTypeId=" + payTypeId + ", " + "payTypeName=" + payTypeName + ", " + "amount=" + amount + ", " + "tradeNo=" + tradeNo + "}";
    }
}
