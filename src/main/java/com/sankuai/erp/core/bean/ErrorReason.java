/*
 * Wraps the message that explains why a driver failed.
 */
package com.sankuai.erp.core.bean;

/**
 * 连接断开的原因
 */
public class ErrorReason {

    private final String message;

    public ErrorReason(String message) {
        this.message = message;
    }

    public static ErrorReason msgOf(Exception e) {
        // An IOException("timeout") becomes "IOException: timeout". A null exception gives a null
        // message, which toString prints as "null".
        return new ErrorReason(e == null ? null : e.getClass().getSimpleName() + ": " + e.getMessage());
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return String.valueOf(message);
    }
}
