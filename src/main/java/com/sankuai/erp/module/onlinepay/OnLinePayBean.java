/*
 * Carries one online payment: the order id, the amount due and the pay type id. These are set
 * through the constructors or setters and read back when a payment request body is built.
 */
package com.sankuai.erp.module.onlinepay;

public class OnLinePayBean {
    //订单号
    private String orderId;

    //本地应付账款
    private long payed;

    //付款方式id
    private int payTypeId;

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
     * payed arrives as an int and widens into the long field, so an amount beyond the int range
     * can only be set through setPayed.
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
