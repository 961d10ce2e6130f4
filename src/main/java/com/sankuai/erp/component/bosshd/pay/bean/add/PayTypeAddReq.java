/*
 * Carries a single write-only field, the new payment method's name.
 */
package com.sankuai.erp.component.bosshd.pay.bean.add;

/**
 * 新增自定义支付方式请求
 */
public class PayTypeAddReq {
    private String payTypeName;

    public void setPayTypeName(String payTypeName) {
        this.payTypeName = payTypeName;
    }
}
