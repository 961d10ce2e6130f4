/*
 * Reply envelope filled through its static factories: ok sets code 200 and data, and each
 * serverError overload sets a code and an Error while leaving data null. The shorter overloads
 * default to no error data and show true, and the message-only form also defaults the code to 500.
 */
package com.sankuai.merchant.platform.vo;

/**
 * 局域网接口统一返回格式：code、data、error
 * 只有 code 为 200 表示成功，失败时 error 中带错误码和提示
 */
public class RestResponse<T> {

    /**
     * 成功码
     */
    public static final int CODE_SUCCESS = 200;

    /**
     * 默认失败码
     */
    public static final int CODE_SERVER_ERROR = 500;

    private int code;

    private T data;

    private Error error;

    public static <T> RestResponse<T> ok(T data) {
        RestResponse<T> response = new RestResponse<>();
        response.code = CODE_SUCCESS;
        response.data = data;
        return response;
    }

    /**
     * One code fills both the envelope and its Error, so serverError("timeout") gives code 500 and
     * Error(500, "timeout", null, true).
     */
    public static RestResponse<Object> serverError(int code, String message, Object data, boolean show) {
        RestResponse<Object> response = new RestResponse<>();
        response.code = code;
        response.error = new Error(code, message, data, show);
        return response;
    }

    public static RestResponse<Object> serverError(int code, String message) {
        return serverError(code, message, null, true);
    }

    public static RestResponse<Object> serverError(String message) {
        return serverError(CODE_SERVER_ERROR, message);
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public Error getError() {
        return error;
    }

    /**
     * 错误信息
     */
    public static class Error {

        /**
         * Gson reads fields directly, so data and show are serialized even though they have no
         * getters.
         */
        private int code;

        private String message;

        private Object data;

        private boolean show;

        public Error(int code, String message, Object data, boolean show) {
            this.code = code;
            this.message = message;
            this.data = data;
            this.show = show;
        }

        public int getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }
    }
}
