/*
 * Int codes and labels for order status: placed (1) or reverse checkout (5).
 */
package com.sankuai.erp.framework.enums;

/**
 * 订单状态
 */
public enum OrderStatusEnum {

    PLACE(1, "已下单"),
    ANTI_CHECKOUT(5, "反结账");

    private final int status;
    private final String desc;

    OrderStatusEnum(int status, String desc) {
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
     * Returns the same label as getDesc.
     */
    public String getStatusDesc() {
        return desc;
    }
}
