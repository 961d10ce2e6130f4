/*
 * Holds the code, message and data envelope that Gson fills from JSON responses or that
 * ThriftApiResponseConverter builds from a Thrift status; callers test isSuccess before reading
 * data.
 */
package com.sankuai.ng.common.network;

import com.google.gson.annotations.SerializedName;
import com.sankuai.ng.commonutils.CommonTextUtils;

/**
 * Rest Api返回数据格式：code、message、data
 *
 * @param <T> data的类型
 */
public class ApiResponse2<T> {
    private static final int SUCCESS_CODE = 0;

    @SerializedName("code")
    private int code = -1;

    @SerializedName("message")
    private String message = "";

    @SerializedName("data")
    private T data;

    public boolean isSuccess() {
        return code == SUCCESS_CODE;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Falls back to defaultMsg when CommonTextUtils.isEmpty reports message empty, e.g. a reply
     * that carries no message text.
     */
    public String getMessageOrDefault(String defaultMsg) {
        return CommonTextUtils.isEmpty(message) ? defaultMsg : message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "ApiResponse{" +
                "message='" + message + '\'' +
                ", data=" + data + "" +
                ", code=" + code +
                '}';
    }
}
