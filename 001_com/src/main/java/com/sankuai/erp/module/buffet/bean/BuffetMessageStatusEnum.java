package com.sankuai.erp.module.buffet.bean;

/**
 * 自助点餐消息处理状态
 */
public enum BuffetMessageStatusEnum {
    /**
     * 新消息, 未处理
     */
    NEW_MESSAGE(0),
    /**
     * 已处理
     */
    OPERATED(1),
    /**
     * 已拒绝
     */
    DENIED(2),
    /**
     * 已超时
     */
    TIME_OUT(3),
    /**
     * 系统自动处理
     */
    AUTO_OPERATION(4);

    public final int status;

    BuffetMessageStatusEnum(int status) {
        this.status = status;
    }
}
