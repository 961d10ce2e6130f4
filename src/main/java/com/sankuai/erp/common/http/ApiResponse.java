/*
 * Models the JSON envelope that API replies share, read by Gson through the SerializedName keys: a
 * numeric code, a typed data payload, an optional error object and optional paging info. Success
 * is decided by code alone. The error helpers prefer the nested error object and fall back to the
 * top-level code. BusinessExceptionInterceptor parses raw bodies into this class to decide whether
 * to pass them to its handler.
 */
package com.sankuai.erp.common.http;

import com.google.gson.annotations.SerializedName;

/**
 * 接口返回数据格式：code、data、error、page
 */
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

    @SerializedName("page")
    private PageInfo pageInfo;

    public boolean isSuccessful() {
        return code == CODE_SUCCESS;
    }

    /**
     * Alias of isSuccessful; both always give the same answer.
     */
    public boolean isSuccess() {
        return isSuccessful();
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

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    public void setPageInfo(PageInfo pageInfo) {
        this.pageInfo = pageInfo;
    }

    /**
     * 错误码：有 error 时取 error 的 code，否则取 code
     */
    public int getErrorCode() {
        // Example: code 500 with error code 1001 gives 1001, while code 200 with no error object
        // gives 200.
        return error != null ? error.getCode() : code;
    }

    public String getErrorMsg() {
        // Null when there is no error object, even when code signals failure.
        return error != null ? error.getMessage() : null;
    }

    public String getErrorMsg(String defaultMsg) {
        String msg = getErrorMsg();
        // An empty message counts as missing, so an error whose message is an empty string also
        // yields defaultMsg.
        return msg == null || msg.length() == 0 ? defaultMsg : msg;
    }

    @Override
    public String toString() {
        return "ApiResponse{code=" + code + ", data=" + data + ", error=" + error + ", pageInfo=" + pageInfo + '}';
    }

    /**
     * Nested error object; its code can differ from the envelope's code.
     */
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

    /**
     * Paging values are copied straight from the reply; nothing here computes or checks them.
     */
    public static class PageInfo {
        @SerializedName("pageNo")
        private int pageNo;

        @SerializedName("pageSize")
        private int pageSize;

        @SerializedName("totalCount")
        private int totalCount;

        @SerializedName("totalPageSize")
        private int totalPageSize;

        public int getPageNo() {
            return pageNo;
        }

        public void setPageNo(int pageNo) {
            this.pageNo = pageNo;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public int getTotalPageSize() {
            return totalPageSize;
        }

        public void setTotalPageSize(int totalPageSize) {
            this.totalPageSize = totalPageSize;
        }

        @Override
        public String toString() {
            return "PageInfo{pageNo=" + pageNo + ", pageSize=" + pageSize + ", totalCount=" + totalCount
                    + ", totalPageSize=" + totalPageSize + '}';
        }
    }
}
