/*
 * Pairs each error constant with its integer code. Nothing here maps a code back to a constant, so
 * callers compare a returned code against getErrorCode() themselves.
 */
package com.sankuai.paycenter.scancode.contants;

/**
 * 在线支付接口返回的错误码：支付降级（与 PayStatusEnum 中的降级码相同）与付款码错误。
 */
public enum OnlinePayErrorCodeEnum {
    DEGRADE_PAY_JR(16550),
    DEGRADE_PAY_WX(16551),
    DEGRADE_PAY_ALI(16552),
    DEGRADE_SELF_PAY_JR(16553),
    DEGRADE_SELF_PAY_WX(16554),
    DEGRADE_SELF_PAY_ALI(16555),
    JR_PAY_QRCODE_ERROR(16556);

    private final int errorCode;

    OnlinePayErrorCodeEnum(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
