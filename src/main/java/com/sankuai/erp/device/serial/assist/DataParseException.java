/*
 * Unchecked exception for weight data that cannot be parsed, carrying either a message or the
 * underlying cause.
 */
package com.sankuai.erp.device.serial.assist;

/**
 * 称重数据解析失败
 */
public class DataParseException extends RuntimeException {

    public DataParseException(String message) {
        super(message);
    }

    public DataParseException(Throwable cause) {
        super(cause);
    }
}
