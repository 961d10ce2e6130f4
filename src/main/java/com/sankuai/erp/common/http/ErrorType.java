/*
 * Sorts failures into four kinds, each with a fixed message that getErrorMsg returns for display.
 */
package com.sankuai.erp.common.http;

/**
 * 异常类型
 */
public enum ErrorType {
    NONE("系统内部错误，请联系收银系统工作人员"),
    NETWORK("网络连接失败，请检查"),
    BUSINESS("业务异常"),
    CLIENT("客户端异常");

    private final String errorMsg;

    ErrorType(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
