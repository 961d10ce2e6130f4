/*
 * Lists member-payment states, each with an int status and a Chinese description, and maps a raw
 * status back to its constant.
 */
package com.sankuai.erp.component.vippay.constant;

/**
 * <p>
 * Description:会员支付状态
 * </p>
 */
public enum PayStatusEnum {
    HOLD(0, "待支付"), PAYING(1, "支付中"),
    PAID(2, "支付成功"), FAILED(3, "支付失败"),
    UNDO(4, "撤销中"), CANCELED(5, "已撤销"),
    CANCEL_FAILED(6, "撤销失败"),CRM_EXCEPTION_PAY(10, "异常支付单"),
    CRM_PAY_CONFIRM_FAILED(-99, "会员支付确认失败"),
    NET_ERROR(-100, "请求失败");


    /**
     * Scans the constants in declaration order for an equal status. An unknown value such as 7
     * falls through to HOLD (0), so it looks the same as a real pending status.
     */
    public static PayStatusEnum fromStatus(int status) {
            for(PayStatusEnum pse : values()) {
                if(status == pse.getPayStatus()) {
                    return pse;
                }
            }
        return HOLD;
    }


    private final int payStatus;

    private final String payDescribe;

    PayStatusEnum(int payStatus, String payDescribe) {
        this.payStatus = payStatus;
        this.payDescribe = payDescribe;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public String getPayDescribe() {
        return payDescribe;
    }

}
