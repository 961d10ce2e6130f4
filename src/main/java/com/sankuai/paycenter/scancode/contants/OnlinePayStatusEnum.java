/*
 * Lists the online-payment status codes with descriptions and converts a raw code back to its
 * constant. OnlinePayCommand compares server replies against the PAID and FAILED codes.
 */
package com.sankuai.paycenter.scancode.contants;

/**
 * 在线支付的支付交易状态。
 */
public enum OnlinePayStatusEnum {
    HOLD(0, "待支付"),
    PAYING(1, "支付中"),
    PAID(2, "支付成功"),
    FAILED(3, "支付失败"),
    UNDO(4, "撤销中"),
    CANCELED(5, "已撤销"),
    CANCEL_FAILED(6, "撤销失败"),
    PROCESS_TRADENO_FAILED(31, "TradeNo处理失败"),
    GET_STATUS_FAILED(51, "获取支付状态异常");

    private final int payStatus;
    private final String payDescribe;

    OnlinePayStatusEnum(int payStatus, String payDescribe) {
        this.payStatus = payStatus;
        this.payDescribe = payDescribe;
    }

    /**
     * Searches values() in order, and any unknown code falls back to HOLD. For example, 7 or -1
     * becomes HOLD (0) and cannot be told apart from a real HOLD.
     */
    public static OnlinePayStatusEnum fromStatus(int payStatus) {
        for (OnlinePayStatusEnum opse : values()) {
            if (payStatus == opse.getPayStatus()) {
                return opse;
            }
        }

        return OnlinePayStatusEnum.HOLD;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public String getPayDescribe() {
        return payDescribe;
    }
}
