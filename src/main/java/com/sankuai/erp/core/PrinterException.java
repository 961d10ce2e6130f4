/*
 * Checked exception that carries an ErrorCode. The exception message is the code's text, and
 * callers read getErrorCode to get the numeric code.
 */
package com.sankuai.erp.core;

/**
 * 打印 SDK 异常，带错误码
 */
public class PrinterException extends Exception {

    private final ErrorCode errorCode;

    public PrinterException(ErrorCode errorCode) {
        super(errorCode.getMessage());
        this.errorCode = errorCode;
    }

    public PrinterException(ErrorCode errorCode, Throwable cause) {
        super(errorCode.getMessage(), cause);
        this.errorCode = errorCode;
    }

    public ErrorCode getErrorCode() {
        return errorCode;
    }

    public enum ErrorCode {
        NOT_INIT(1, "打印SDK未初始化"),
        PUID_ERROR(2, "puid错误"),
        PARAM_ERROR(3, "参数错误"),
        DRIVER_NOT_EXIST(4, "驱动不存在"),
        DRIVER_CREATE_ERROR(5, "驱动创建失败"),
        NOT_SUPPORT(6, "不支持的操作"),
        TRANSMIT_ERROR(7, "数据发送失败");

        /**
         * Codes are fixed in the constructor as 1 to 7 and do not depend on the enum ordinal.
         */
        private final int code;
        private final String message;

        ErrorCode(int code, String message) {
            this.code = code;
            this.message = message;
        }

        public int getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }
    }
}
