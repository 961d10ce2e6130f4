/*
 * Server payment status codes with their descriptions. The model compares returned codes against
 * these entries to choose success, polling or failure.
 */
package com.sankuai.erp.module.onlinepay2;

/**
 * 支付状态，未知的状态码按 PREHOLD（无此状态）处理
 */

public enum  PayStatusEnum{
    PREHOLD(-1,"无此状态"),
    HOLD(0,"待支付"),
    PAYING(1,"支付中"),
    PAID(2,"支付成功"),
    FAILED(3,"支付失败"),
    UNDO(4,"撤销中"),
    CANCELED(5,"已撤销"),
    CRM_CANCEL_FAILED(6,"撤销失败"),
    CRM_EXCEPTION_PAY(10,"异常支付单"),
    NET_ERROR(-100,"请求失败");


    private final int payStatus;
    private final String payDescribe;

    PayStatusEnum(int payStatus,String payDescribe){
        this.payStatus=payStatus;
        this.payDescribe=payDescribe;
    }

/**
 * Scans every entry by code. An unknown code such as 7 falls back to PREHOLD, so getPayDescribe on
 * the result never hits null.
 */
public static PayStatusEnum fromStatus(int status) {
    PayStatusEnum[] status_in = values();
    for (PayStatusEnum pse : status_in) {
        if (status == pse.getPayStatus()) {
            return pse;
        }
    }
    return PREHOLD;
}

    public int getPayStatus() {
        return payStatus;
    }

    public String getPayDescribe() {
        return payDescribe;
    }
}
