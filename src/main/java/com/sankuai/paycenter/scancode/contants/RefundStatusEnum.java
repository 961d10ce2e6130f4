/*
 * Pairs each refund outcome with its integer status and a display text. The integer is the value
 * RefundResultBean.refundStatus holds.
 */
package com.sankuai.paycenter.scancode.contants;

/**
 * 退款结果状态。可逆失败（如网络异常）时退款可能仍在进行，按"退款中"处理；不可逆失败即退款失败。
 */
public enum RefundStatusEnum {
    SUCCESS(1, "退款成功"),
    REVERSIBLE(2, "退款中"),
    IRREVERSIBLE(3, "退款失败");

    private final int status;
    private final String describe;

    RefundStatusEnum(int status, String describe) {
        this.status = status;
        this.describe = describe;
    }

    public int getStatus() {
        return status;
    }

    public String getDescribe() {
        return describe;
    }
}
