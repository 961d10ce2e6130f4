package com.sankuai.erp.module.buffet.bean;

/**
 * 自助点餐消息类型
 */
public enum BuffetMessageTypeEnum {
    /**
     * 先付
     */
    PAY_FIRST(1),
    /**
     * 后付
     */
    PAY_LAST(2),
    /**
     * 自助结账
     */
    CHECKOUT(3),
    /**
     * 呼叫服务
     */
    SERVICE_CALL(4);

    public final int status;

    BuffetMessageTypeEnum(int status) {
        this.status = status;
    }
}
