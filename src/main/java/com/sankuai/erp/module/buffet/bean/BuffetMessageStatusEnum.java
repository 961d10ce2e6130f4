/*
 * Maps each message processing state to the int code of the matching DcDetailStatus constant, so
 * the two sets of codes always stay equal.
 */
package com.sankuai.erp.module.buffet.bean;

import com.sankuai.erp.module.buffet.orderreceiving.detail.DcDetailStatus;

/**
 * 自助点餐消息处理状态，编号即 DcDetailStatus 的
 */
public enum BuffetMessageStatusEnum {
    /**
     * 新消息, 未处理
     */
    NEW_MESSAGE(DcDetailStatus.NEW_MESSAGE.getType()),
    /**
     * 已处理
     */
    OPERATED(DcDetailStatus.OPERATED.getType()),
    /**
     * 已拒绝
     */
    DENIED(DcDetailStatus.DENIED.getType()),
    /**
     * 已超时
     */
    TIME_OUT(DcDetailStatus.TIME_OUT.getType()),
    /**
     * 系统自动处理
     */
    AUTO_OPERATION(DcDetailStatus.AUTO_OPERATION.getType());

    /**
     * The value compared with BuffetMessageTO.status; MessageListParams.reset uses NEW_MESSAGE's.
     */
    public final int status;

    BuffetMessageStatusEnum(int status) {
        this.status = status;
    }
}
