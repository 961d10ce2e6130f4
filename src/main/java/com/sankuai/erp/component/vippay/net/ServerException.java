/*
 * Unchecked exception carrying the server's error code and message. Being a RuntimeException, it
 * needs no throws clause.
 */
package com.sankuai.erp.component.vippay.net;

/**
 * 会员接口返回失败时抛出，携带服务端的错误码与信息
 */
public class ServerException extends RuntimeException {
    private final int errorCode;
    private final String errorMsg;

    public ServerException(int errorCode, String errorMsg) {
        // Passing errorMsg to super makes getMessage() and getErrorMsg() return the same text.
        super(errorMsg);
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
