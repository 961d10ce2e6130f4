/*
 * Maps the member service's pay-password error codes to their messages, so callers can compare a
 * response code with getCode().
 */
package com.sankuai.erp.component.vip.constant;

/**
 * 会员接口返回的错误码
 */
public enum ErrorCode {

    HAVE_NO_PAY_PASSWORD(62001, "会员未设置支付密码"),
    VERIFY_PAY_PASSWORD_FAILED(62002, "支付密码错误");

    private int code;
    private String msg;

    ErrorCode(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
