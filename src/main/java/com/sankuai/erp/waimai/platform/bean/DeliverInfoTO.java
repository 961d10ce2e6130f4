/*
 * Carries one order id with the shipping fee and tip to send when requesting delivery; each field
 * has a plain getter and setter.
 */
package com.sankuai.erp.waimai.platform.bean;

/**
 * 众包配送下单请求体, 费用以分计
 */
public class DeliverInfoTO {
    private String orderId;
    /**
     * Int amounts, so a fee of 5.50 yuan is stored as 550 and a tip of 2 yuan as 200.
     */
    private int shippingFee;
    private int tipAmount;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getShippingFee() {
        return shippingFee;
    }

    public void setShippingFee(int shippingFee) {
        this.shippingFee = shippingFee;
    }

    public int getTipAmount() {
        return tipAmount;
    }

    public void setTipAmount(int tipAmount) {
        this.tipAmount = tipAmount;
    }
}
