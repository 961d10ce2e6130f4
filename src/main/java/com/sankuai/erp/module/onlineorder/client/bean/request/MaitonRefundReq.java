/*
 * Single-field bean that holds only the dpOrderCode for a Maiton refund request.
 */
package com.sankuai.erp.module.onlineorder.client.bean.request;

public class MaitonRefundReq {
    private String dpOrderCode;

    public String getDpOrderCode() {
        return dpOrderCode;
    }

    public void setDpOrderCode(String dpOrderCode) {
        this.dpOrderCode = dpOrderCode;
    }
}
