/*
 * Carries an error category, code and message for failed calls, built through constructors or by
 * chaining errorType, errorCode and errorMsg on an instance from builder(). Defaults are the
 * BUSINESS type, code -1 and no message. The Info constructor copies all three values from a
 * non-null Info, while the ApiResponse constructor takes the code and message but keeps BUSINESS.
 * getErrorMsg falls back from the exception's own message to a caller default and then to the
 * type's default text.
 */
package com.sankuai.erp.common.http;

import android.text.TextUtils;

/**
 * 统一异常：errorType、errorCode、errorMsg
 */
public class ApiException extends Exception {

    private ErrorType errorType = ErrorType.BUSINESS;
    private int errorCode = -1;
    private String errorMsg;

    public ApiException() {
    }

    public ApiException(Throwable e) {
        super(e);
    }

    public ApiException(Throwable e, Info info) {
        super(e);
        // A null info keeps the defaults and only records the cause.
        if (info != null) {
            this.errorType = info.getErrorType();
            this.errorCode = info.getErrorCode();
            this.errorMsg = info.getErrorMsg();
        }
    }

    /**
     * response is read directly, so it must not be null; it sets no cause.
     */
    public ApiException(ApiResponse response) {
        this.errorCode = response.getErrorCode();
        this.errorMsg = response.getErrorMsg();
    }

    public static ApiException builder() {
        return new ApiException();
    }

    public static ApiException builder(Throwable e) {
        return new ApiException(e);
    }

    public static ApiException builder(ApiResponse response) {
        return new ApiException(response);
    }

    public ErrorType getErrorType() {
        return errorType;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        // The empty default means the type's default text is used when no message of its own is
        // set.
        return getErrorMsg("");
    }

    /**
     * 优先自身消息，其次 defaultMsg，最后异常类型的默认文案
     */
    public String getErrorMsg(String defaultMsg) {
        if (!TextUtils.isEmpty(errorMsg)) {
            return errorMsg;
        }
        if (!TextUtils.isEmpty(defaultMsg)) {
            return defaultMsg;
        }
        // errorType can be set to null through errorType(), which leaves no text to fall back on.
        return errorType == null ? null : errorType.getErrorMsg();
    }

    public ApiException errorType(ErrorType errorType) {
        this.errorType = errorType;
        return this;
    }

    public ApiException errorCode(int code) {
        this.errorCode = code;
        return this;
    }

    public ApiException errorMsg(String msg) {
        this.errorMsg = msg;
        return this;
    }

    @Override
    public String getMessage() {
        // Only a null errorMsg falls back to Exception's message, which comes from the cause when
        // one was given; getErrorMsg applies the stricter TextUtils.isEmpty check instead.
        return errorMsg != null ? errorMsg : super.getMessage();
    }

    @Override
    public String toString() {
        return "ApiException{" +
                "errorType=" + errorType +
                ", errorCode=" + errorCode +
                ", errorMsg='" + errorMsg + '\'' +
                '}';
    }

    /**
     * 异常信息：注册到 ExceptionCenter，由它生成 ApiException
     */
    public static class Info {
        /**
         * Defaults to NONE, unlike ApiException's BUSINESS, so an Info passed without errorType
         * sets the exception's type to NONE.
         */
        private ErrorType errorType = ErrorType.NONE;
        private int errorCode = -1;
        private String errorMsg;

        public static Info builder() {
            return new Info();
        }

        public Info errorType(ErrorType errorType) {
            this.errorType = errorType;
            return this;
        }

        public Info errorCode(int errorCode) {
            this.errorCode = errorCode;
            return this;
        }

        public Info errorMsg(String errorMsg) {
            this.errorMsg = errorMsg;
            return this;
        }

        /**
         * Returns this same Info, so later setter calls still change it.
         */
        public Info build() {
            return this;
        }

        public ErrorType getErrorType() {
            return errorType;
        }

        public int getErrorCode() {
            return errorCode;
        }

        public String getErrorMsg() {
            return errorMsg;
        }

        @Override
        public String toString() {
            return "Info{errorType=" + errorType + ", errorCode=" + errorCode + ", errorMsg='" + errorMsg + "'}";
        }
    }
}
