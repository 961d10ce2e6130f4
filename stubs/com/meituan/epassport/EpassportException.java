// Stand-in for the EPassport sign-in SDK (com.meituan.epassport), written from its callers.
package com.meituan.epassport;

/**
 * A sign-in error turned into a message for the user.
 */
public class EpassportException extends Exception {

    private final int code;
    private final boolean show;

    public EpassportException(int code, String message, boolean show) {
        super(message);
        this.code = code;
        this.show = show;
    }

    public int getCode() {
        return code;
    }

    public boolean isShow() {
        return show;
    }

    public String getShowMessage() {
        return getMessage();
    }

    public String getShowMessage(String fallback) {
        String message = getMessage();
        return message == null || message.length() == 0 ? fallback : message;
    }
}
