package com.sankuai.erp.device.exception;

import com.sankuai.erp.device.serial.KeepThis;

/**
 * 表示该设备没有连接
 */
@KeepThis
public class NonConnectException extends RuntimeException {
    /**
     * @param message 出现错误的异常信息
     */

    public NonConnectException(String message) {
        // Unchecked, so callers are not forced to catch or declare it.
        super(message);
    }

    /**
     * @param message 出现错误的异常信息
     * @param cause   原始异常
     */

    public NonConnectException(String message, Throwable cause) {
        super(message, cause);
    }
}
