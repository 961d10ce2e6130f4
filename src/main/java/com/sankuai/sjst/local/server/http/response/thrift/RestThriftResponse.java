/*
 * Holds a generic response of the local service: a Status plus a data payload of any type, set and
 * read through plain accessors.
 */
package com.sankuai.sjst.local.server.http.response.thrift;

/**
 * 本地服务的 thrift 应答：状态与数据。
 */
public class RestThriftResponse<T> {

    private Status status;
    private T data;

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Relies on the toString of Status and of the payload type for readable output.
        return "RestThriftResponse{status=" + status + ", data=" + data + '}';
    }
}
