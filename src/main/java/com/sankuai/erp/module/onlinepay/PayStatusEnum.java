/*
 * Payment status codes with their display text, looked up by code.
 */
package com.sankuai.erp.module.onlinepay;

public enum PayStatusEnum {

    PREHOLD(-1, "无此状态"),
    HOLD(0, "待支付"),
    PAYING(1, "支付中"),
    PAID(2, "支付成功"),
    FAILED(3, "支付失败"),
    UNDO(4, "撤销中"),
    CANCELED(5, "已撤销"),
    CRM_CANCEL_FAILED(6, "撤销失败"),
    CRM_EXCEPTION_PAY(10, "异常支付单"),
    NET_ERROR(-100, "请求失败");

    private final int payStatus;
    private final String payDescribe;

    PayStatusEnum(int payStatus, String payDescribe) {
        this.payStatus = payStatus;
        this.payDescribe = payDescribe;
    }

    /**
     * Linear search by code; a code with no constant, such as 7, returns PREHOLD, so callers never
     * get null.
     */
    public static PayStatusEnum fromStatus(int payStaus) {
        for (PayStatusEnum status : PayStatusEnum.values()) {
            if (payStaus == status.getPayStatus()) {
                return status;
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
