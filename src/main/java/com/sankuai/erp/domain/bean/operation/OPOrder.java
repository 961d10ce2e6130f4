/*
 * Describes the order affected by a logged operation: its local id, serial number, amount in
 * cents, the payment made against it, and the dishes and discounts it includes. OPOperationLog
 * holds it. Payment, dishes and discounts are separate beans, and each of them may be null.
 */
package com.sankuai.erp.domain.bean.operation;

import java.util.List;

/**
 * 操作涉及的订单
 */
public class OPOrder {

    /**
     * 本地订单号
     */
    private String localId;

    /**
     * 流水号
     */
    private String orderNo;

    /**
     * 订单金额（分）
     */
    private Long amount;

    private OPPay pay;

    private List<OPDish> dishes;

    private List<OPCampaign> campaigns;

    public String getLocalId() {
        return localId;
    }

    public void setLocalId(String localId) {
        this.localId = localId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public Long getAmount() {
        return amount;
    }

    public void setAmount(Long amount) {
        this.amount = amount;
    }

    public OPPay getPay() {
        return pay;
    }

    public void setPay(OPPay pay) {
        this.pay = pay;
    }

    public List<OPDish> getDishes() {
        return dishes;
    }

    public void setDishes(List<OPDish> dishes) {
        this.dishes = dishes;
    }

    public List<OPCampaign> getCampaigns() {
        return campaigns;
    }

    public void setCampaigns(List<OPCampaign> campaigns) {
        this.campaigns = campaigns;
    }

    @Override
    public String toString() {
        // Lists print through List.toString, which calls each element's toString, e.g.
        // dishes=[OPDish{...}, OPDish{...}], or dishes=null when the list is unset.
        return "OPOrder{" + "localId=" + localId + ", " + "orderNo=" + orderNo + ", " + "amount=" + amount + ", " + "pay=" + pay + ", " + "dishes=" + dishes + ", " + "campaigns=" + campaigns + "}";
    }
}
