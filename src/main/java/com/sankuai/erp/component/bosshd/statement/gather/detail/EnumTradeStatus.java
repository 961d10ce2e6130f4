/*
 * Trade states keyed by integer codes, with a lookup by code that falls back to UN_KNOW;
 * GatherFlowFragment maps them to display text.
 */
package com.sankuai.erp.component.bosshd.statement.gather.detail;

import android.support.annotation.NonNull;

/**
 * 交易状态
 */
public enum EnumTradeStatus {
    //未识别的值返回UN_KNOW，显示默认值 “--”
    PAY_WAITING(0),//未支付
    PAYING(1),//正在支付
    PAY_SUCCESS(2),//支付成功
    PAY_FAILED(3),//支付失败
    PAY_CANCELLING(4),//撤销中
    PAY_CANCELED(5),//已撤销
    PAY_CANCEL_FAILED(6),//撤销失败
    PAY_EXCEPTION(10),//异常支付
    REFUNDING(11),//退款中
    REFUND_FAILED(12),//退款失败
    REFUND_SUCCESS(13),//退款成功
    CLOSED(14),//已关闭
    UN_KNOW(-1);

    private int value;

    EnumTradeStatus(int value) {
        this.value = value;
    }

    /**
     * Static rather than an instance accessor, so callers pass the constant in.
     */
    public static int value(EnumTradeStatus status) {
        return status.value;
    }

    @NonNull
    public static EnumTradeStatus valueOf(int value) {
        EnumTradeStatus[] tradeStatuss = values();
        for (EnumTradeStatus tradeStatus : tradeStatuss) {
            if (tradeStatus.value == value) {
                return tradeStatus;
            }
        }
        return UN_KNOW;
    }
}
