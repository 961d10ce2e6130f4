/*
 * Unchecked exception carrying a cloud error code and message; the message is also passed to
 * super, so getMessage and getError return the same text.
 */
package com.sankuai.sjst.platform.common;

/**
 * 云端接口返回的错误
 */
public class CloudException extends RuntimeException {

    private final int code;

    private final String error;

    public CloudException(int code, String error) {
        super(error);
        this.code = code;
        this.error = error;
    }

    public int getCode() {
        return code;
    }

    public String getError() {
        return error;
    }
}
