/*
 * Names one payment method by id together with its target status; only the id can be read back.
 */
package com.sankuai.erp.component.bosshd.pay.bean.main;

/**
 * 开启或关闭支付方式请求，status：1开启，2关闭
 */
public class PayTypeStatusModReq {
    private int paytypeId;
    private int status;

    public int getPaytypeId() {
        return paytypeId;
    }

    public void setPaytypeId(int paytypeId) {
        this.paytypeId = paytypeId;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
