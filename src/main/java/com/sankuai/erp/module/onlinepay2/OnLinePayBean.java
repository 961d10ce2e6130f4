/*
 * Holds the order number, paid amount and payment type id for one online payment. The model copies
 * these fields into the request body, and the order number fills both the order number and the
 * local id.
 */
package com.sankuai.erp.module.onlinepay2;

/**
 * @Description 支付参数
 */
public class OnLinePayBean {
    private String orderId;//订单号
    private long payed;
    private int payTypeId;//支付方式
    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public long getPayed() {
        return payed;
    }

    public void setPayed(long payed) {
        this.payed = payed;
    }

    public int getPayTypeId() {
        return payTypeId;
    }

    public void setPayTypeId(int payTypeId) {
        this.payTypeId = payTypeId;
    }

    public OnLinePayBean() {
    }

    /**
     * The int amount is widened to the long field, so an amount beyond the int range has to go
     * through setPayed instead.
     */
    public OnLinePayBean(String orderId, int payed, int payTypeId) {
        this.orderId = orderId;
        this.payed = payed;
        this.payTypeId = payTypeId;
    }

    @Override
    public String toString() {
        return "OnLinePayBean{" +
                "orderId='" + orderId + '\'' +
                ", payed=" + payed +
                ", payTypeId=" + payTypeId +
                '}';
    }
}
