package com.sankuai.erp.device.exception;

import com.sankuai.erp.device.serial.KeepThis;

/**
 * 指定的秤当前没有被支持
 */
@KeepThis
public class UnSupportWeightException extends RuntimeException {
    /**
     * @param message 出现错误的异常信息
     */
    public UnSupportWeightException(String message) {
        // Unchecked, so callers are not forced to catch or declare it.
        super(message);
    }

    /**
     * @param message 出现错误的异常信息
     * @param cause   原始异常
     */
    public UnSupportWeightException(String message, Throwable cause) {
        super(message, cause);
    }
}
