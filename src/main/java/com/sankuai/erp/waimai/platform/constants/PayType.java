/*
 * ONLINE is the only declared pay type; getCode returns its code, 2.
 */
package com.sankuai.erp.waimai.platform.constants;

/**
 * 外卖订单的支付方式 (extendInfo.payType).
 */
public enum PayType {
    ONLINE(2);

    private final int code;

    PayType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
