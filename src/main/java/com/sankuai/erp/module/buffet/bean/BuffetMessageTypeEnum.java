/*
 * Maps each message type to the int code of the matching DcDetailType constant, so the two stay
 * numerically equal.
 */
package com.sankuai.erp.module.buffet.bean;

import com.sankuai.erp.module.buffet.orderreceiving.detail.DcDetailType;

/**
 * 自助点餐消息类型，编号即 DcDetailType 的
 */
public enum BuffetMessageTypeEnum {
    /**
     * 先付
     */
    PAY_FIRST(DcDetailType.PAY_FIRST.type),
    /**
     * 后付
     */
    PAY_LAST(DcDetailType.PAY_LAST.type),
    /**
     * 自助结账
     */
    CHECKOUT(DcDetailType.CHECKOUT.type),
    /**
     * 呼叫服务
     */
    SERVICE_CALL(DcDetailType.SERVICE_CALL.type);

    /**
     * Holds the type code despite its name.
     */
    public final int status;

    BuffetMessageTypeEnum(int status) {
        this.status = status;
    }
}
