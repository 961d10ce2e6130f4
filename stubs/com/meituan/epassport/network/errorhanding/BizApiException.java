// Stand-in for the EPassport sign-in SDK (com.meituan.epassport), written from its callers.
package com.meituan.epassport.network.errorhanding;

/**
 * A failed sign-in request as the login callback receives it.
 */
public class BizApiException extends Exception {

    private final int code;

    public BizApiException(Throwable cause, int code) {
        super(cause == null ? null : cause.getMessage(), cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public String getShowMessage() {
        return getMessage();
    }

    /**
     * The message to show, or the fallback when there is none.
     */
    public String getShowMessage(String fallback) {
        String message = getMessage();
        return message == null || message.length() == 0 ? fallback : message;
    }
}
