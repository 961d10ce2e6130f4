/*
 * Holds a shipping fee and tip as int amounts, each with a getter and setter; both read 0 until
 * set.
 */
package com.sankuai.erp.waimai.platform.bean;

/**
 * 配送费, 以分计
 */
public class ShippingInfoTO {
    private int shippingFee;
    private int shippingTip;

    public int getShippingFee() {
        return shippingFee;
    }

    public void setShippingFee(int shippingFee) {
        this.shippingFee = shippingFee;
    }

    public int getShippingTip() {
        return shippingTip;
    }

    public void setShippingTip(int shippingTip) {
        this.shippingTip = shippingTip;
    }
}
