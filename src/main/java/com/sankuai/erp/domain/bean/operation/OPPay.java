/*
 * Summarises the payment on an order: the paid total in cents and the OPPayType entries behind it.
 * The bean itself does not check that the entries add up to the total.
 */
package com.sankuai.erp.domain.bean.operation;

import java.util.List;

/**
 * 订单支付信息
 */
public class OPPay {

    /**
     * 已付金额（分）
     */
    private Long payed;

    private List<OPPayType> payTypes;

    public Long getPayed() {
        return payed;
    }

    public void setPayed(Long payed) {
        this.payed = payed;
    }

    public List<OPPayType> getPayTypes() {
        return payTypes;
    }

    public void setPayTypes(List<OPPayType> payTypes) {
        this.payTypes = payTypes;
    }

    @Override
    public String toString() {
        return "OPPay{" + "payed=" + payed + ", " + "payTypes=" + payTypes + "}";
    }
}
