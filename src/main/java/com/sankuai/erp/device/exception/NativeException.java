/*
 * Checked exception for failed native calls; its message can append an error code and whether that
 * code is a Windows system code.
 */
package com.sankuai.erp.device.exception;

import com.sankuai.erp.device.serial.KeepThis;
import com.sankuai.erp.device.util.CommonUtil;

/**
 * 原生调用出错时抛出的异常，可附带错误码
 *
 * @see #errorCode
 * @see #isWindowsErrorCode
 */
@KeepThis
public class NativeException extends Exception {
    /**
     * 错误码，为0时不输出
     */
    private long errorCode;

    /**
     * 错误码是否为Windows系统错误码
     */
    private boolean isWindowsErrorCode;

    public NativeException() {
    }

    /**
     * @param message 异常信息
     */
    public NativeException(String message) {
        super(message);
    }

    /**
     * @param message 异常信息
     * @param cause   原始异常对象
     */
    public NativeException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * A non-zero code is appended: message "open failed", flag true and code 5 give "open failed
     * --> Windows System Error Code = true, ErrorCode = 5", where that label shows the flag. An
     * empty message yields only the suffix, and code 0 returns the message unchanged.
     */
    @Override
    public String getMessage() {
        String message = super.getMessage();
        if (!CommonUtil.isEmpty(message) && 0 != errorCode) {
            return String.format("%s --> Windows System Error Code = %s, ErrorCode = %s", message, isWindowsErrorCode,
                    errorCode);
        } else if (0 != errorCode) {
            return String.format("Windows System Error Code = %s, ErrorCode = %s", isWindowsErrorCode, errorCode);
        } else {
            return message;
        }
    }
}
