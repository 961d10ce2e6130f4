/*
 * Holds the status part of a local-service response as an integer code and a message. The fields
 * are readable directly or through the accessors.
 */
package com.sankuai.sjst.local.server.http.response.thrift;

/**
 * 本地服务 thrift 应答的状态：code 为 0 表示成功。
 */
public class Status {

    /**
     * The fields are public and the accessors read and write the same fields, so both paths stay
     * in step.
     */
    public int code;
    public String message;

    /**
     * Leaves code at 0 and message null. A default-constructed Status therefore carries code 0.
     */
    public Status() {
    }

    public Status(int code, String message) {
        this.code = code;
        this.message = message;
    }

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

    @Override
    public String toString() {
        return "Status{code=" + code + ", message=" + message + '}';
    }
}
