/*
 * Gson model of an API response envelope: a status code, a generic payload, an optional nested
 * Error and a show flag. Success is decided by the top-level code alone. The error accessors
 * prefer the nested Error when one is present and otherwise fall back to the top-level code.
 */
package com.sankuai.erp.platform.component.net.base;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/**
 * 接口返回数据格式：code、data、error、show
 */
@NoProGuard
public class ApiResponse<T> {

    /**
     * 只有 200 表示成功
     */
    public static final int CODE_SUCCESS = 200;

    @SerializedName("code")
    private int code;

    @SerializedName("data")
    private T data;

    @SerializedName("error")
    private Error error;

    /**
     * 是否把错误信息展示给用户
     */
    @SerializedName("show")
    private Boolean show;

    /**
     * Any code other than 200 is a failure, including 0 when the code field is missing from the
     * JSON and the int keeps its default.
     */
    public boolean isSuccess() {
        return code == CODE_SUCCESS;
    }

    public boolean isSuccessful() {
        return isSuccess();
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public Error getError() {
        return error;
    }

    public void setError(Error error) {
        this.error = error;
    }

    /**
     * Returns Boolean, so null means the field was absent; unboxing it straight into a boolean
     * throws NullPointerException.
     */
    public Boolean getShow() {
        return show;
    }

    public void setShow(Boolean show) {
        this.show = show;
    }

    /**
     * 有 error 时取 error 的 code，否则取 code
     */
    public int getErrorCode() {
        // With no error object this returns the top-level code, so a successful response yields
        // 200; callers should check isSuccess first.
        return error != null ? error.getCode() : code;
    }

    public String getErrorMsg() {
        return error != null ? error.getMessage() : null;
    }

    public String getErrorMsg(String defaultMsg) {
        String msg = getErrorMsg();
        // TextUtils.isEmpty treats both null and "" as missing, so an empty message also falls
        // back to defaultMsg.
        return TextUtils.isEmpty(msg) ? defaultMsg : msg;
    }

    @Override
    public String toString() {
        // Includes data through its own toString, so a large payload makes this string large too.
        return "ApiResponse{code=" + code + ", data=" + data + ", error=" + error + ", show=" + show + '}';
    }

    @NoProGuard
    public static class Error {
        @SerializedName("code")
        private int code;

        @SerializedName("message")
        private String message;

        @SerializedName("type")
        private String type;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        @Override
        public String toString() {
            return "Error{code=" + code + ", message='" + message + "', type='" + type + "'}";
        }
    }
}
