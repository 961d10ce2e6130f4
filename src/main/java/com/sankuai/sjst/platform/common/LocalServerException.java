/*
 * Unchecked business error tied to an ExceptionCode, with format arguments and optional extra data
 * for the error response.
 */
package com.sankuai.sjst.platform.common;

/**
 * 局域网服务业务异常，由异常过滤器转为错误响应
 */
public class LocalServerException extends RuntimeException {

    private final ExceptionCode exceptionCode;

    private final Object[] args;

    private Object errorData;

    public LocalServerException(ExceptionCode exceptionCode, Object... args) {
        // The code's name, e.g. ORDER_NOT_EXIST, becomes the exception message, not the
        // user-facing text.
        super(exceptionCode.name());
        this.exceptionCode = exceptionCode;
        this.args = args;
    }

    public ExceptionCode getExceptionCode() {
        return exceptionCode;
    }

    /**
     * 填入参数后的提示
     */
    public String getFormatMsg() {
        // With no arguments the template is returned as it is; PAY_NOT_ENOUGH with 5000 and 3000
        // fills both of its slots.
        return args == null || args.length == 0 ? exceptionCode.getMsg() : String.format(exceptionCode.getMsg(), args);
    }

    public Object getErrorData() {
        return errorData;
    }

    /**
     * Returns this, so the data can be attached inside the throw expression.
     */
    public LocalServerException setErrorData(Object errorData) {
        this.errorData = errorData;
        return this;
    }
}
