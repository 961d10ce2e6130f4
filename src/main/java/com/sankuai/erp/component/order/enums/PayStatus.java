/*
 * Payment and refund states keyed by codes 1 to 5, read through status() and desc(). getStatusEnum
 * resolves a code to its constant.
 */
package com.sankuai.erp.component.order.enums;

/**
 * 支付(退款)状态
 */
public enum PayStatus {
    NOT_PAY(1, "未支付"),
    PAYING(2, "支付中"),
    PAYED(3, "已支付"),
    CANCELING(4, "退款中"),
    CANCELED(5, "已退款");

    private final int status;
    private final String desc;

    PayStatus(int status, String desc) {
        this.status = status;
        this.desc = desc;
    }

    public int status() {
        return status;
    }

    public String desc() {
        return desc;
    }

    /**
     * 未知状态按已支付处理
     */
    public static PayStatus getStatusEnum(int status) {
        for (PayStatus value : values()) {
            if (value.status == status) {
                return value;
            }
        }
        // getStatusEnum(0) or getStatusEnum(6) returns PAYED, so an unknown code reads as 已支付.
        return PAYED;
    }
}
