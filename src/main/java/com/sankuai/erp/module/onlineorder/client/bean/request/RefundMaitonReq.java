/*
 * Bean with dpOrderCode and tradeNo, matching the JSON keys in the class comment below; unlike
 * MaitonRefundReq, it also carries tradeNo.
 */
package com.sankuai.erp.module.onlineorder.client.bean.request;

/**
 * "dpOrderCode": "xxxxxxx",
 * "tradeNo": "xxxxxxx",
 */
public class RefundMaitonReq {
    private String dpOrderCode;
    private String tradeNo;

    public String getDpOrderCode() {
        return dpOrderCode;
    }

    public void setDpOrderCode(String dpOrderCode) {
        this.dpOrderCode = dpOrderCode;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }
}
