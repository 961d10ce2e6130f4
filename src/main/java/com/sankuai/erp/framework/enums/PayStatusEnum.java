/*
 * Int codes 1 to 5 for a payment's life cycle (not paid, paying, paid, cancelling, cancelled),
 * with a lookup by code.
 */
package com.sankuai.erp.framework.enums;

/**
 * 支付状态
 */
public enum PayStatusEnum {

    NOT_PAY(1, "未支付"),
    PAYING(2, "支付中"),
    PAYED(3, "已支付"),
    CANCELING(4, "撤销中"),
    CANCELED(5, "已撤销");

    private final int status;
    private final String desc;

    PayStatusEnum(int status, String desc) {
        this.status = status;
        this.desc = desc;
    }

    public int getStatus() {
        return status;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * 按 status 查找，未匹配时返回 NOT_PAY
     */
    public static PayStatusEnum getStatusEnum(int status) {
        for (PayStatusEnum value : values()) {
            if (value.status == status) {
                return value;
            }
        }
        // Unknown codes, for example 0, read as not paid, so an unrecognised status never maps to
        // PAYED.
        return NOT_PAY;
    }
}
