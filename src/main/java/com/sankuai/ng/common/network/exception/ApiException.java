/*
 * Checked exception that records an error code, a message, an ErrorType, extra data and a handled
 * flag for network and business failures. It is built from an ApiResponse2, a Status, a cause or
 * nothing. It is then adjusted through chained errorType, errorCode and errorMsg calls, each of
 * which returns the same object. ApiExceptionHandler later reclassifies it by code and sets the
 * handled flag, and getErrorMsg resolves the text to show.
 */
package com.sankuai.ng.common.network.exception;

import com.sankuai.ng.common.network.ApiResponse2;
import com.sankuai.ng.commonutils.CollectionUtils;
import com.sankuai.ng.commonutils.CommonTextUtils;
import com.sankuai.sjst.local.server.http.response.thrift.Status;

import java.util.HashMap;
import java.util.Map;

public class ApiException extends Exception {

    /**
     * Defaults to BUSINESS. Only errorType() changes it; none of the constructors do.
     */
    private ErrorType errorType = ErrorType.BUSINESS;
    /**
     * Stays -1 unless the exception is built from a response or Status or set through errorCode(),
     * so cause-only exceptions match no case in the handler's switch.
     */
    private int errorCode = -1;
    private String errorMsg;

    private Map<String, Object> extra = new HashMap<>();

    /**
     * Set by ApiExceptionHandler to true for most codes it posts an RxBus event for; false until
     * then.
     */
    private boolean isHandle = false;

    public ApiException() {

    }

    public ApiException(ApiResponse2 response) {
        this.errorCode = response.getCode();
        // An absent message becomes an empty string, which getErrorMsg treats as missing.
        this.errorMsg = response.getMessageOrDefault("");
    }
    
    /**
     * 从Status创建ApiException
     * 
     * @param status Status对象
     */
    public ApiException(Status status) {
        this.errorCode = status.getCode();
        this.errorMsg = status.getMessage();
    }

    public ApiException(Throwable e) {
        super(e);
    }

    public static ApiException builder() {
        return new ApiException();
    }

    public static ApiException builder(Throwable e) {
        return new ApiException(e);
    }

    public static ApiException builder(ApiResponse2 response) {
        return new ApiException(response);
    }
    
    /**
     * 从Status构造ApiException
     * 
     * @param status Status对象
     * @return ApiException实例
     */
    public static ApiException builder(Status status) {
        return new ApiException(status);
    }

    public boolean isHandle() {
        return isHandle;
    }

    public void setHandle(boolean handle) {
        isHandle = handle;
    }

    public ErrorType getErrorType() {
        return errorType;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return getErrorMsg("");
    }

    public Map<String, Object> getExtra() {
        return extra;
    }

    /**
     * Null or empty maps are ignored. Otherwise the entries are merged, and a repeated key
     * overwrites the earlier value.
     */
    public void addExtra(Map<String, Object> temp) {
        if (CollectionUtils.isEmpty(temp)) {
            return;
        }

        extra.putAll(temp);
    }

    /**
     * Resolves the text in three steps: the stored message, then defaultMsg, then the ErrorType
     * default. For example, a null message with defaultMsg "" yields errorType.getErrorMsg().
     */
    public String getErrorMsg(String defaultMsg) {
        if (!CommonTextUtils.isEmpty(errorMsg)) {
            return errorMsg;
        }

        if (!CommonTextUtils.isEmpty(defaultMsg)) {
            return defaultMsg;
        }

        return errorType.getErrorMsg();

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
    public String toString() {
        return "ApiException{" +
                "errorType=" + errorType +
                ", errorCode=" + errorCode +
                ", errorMsg='" + errorMsg + '\'' +
                ", extra=" + extra +
                ", isHandle=" + isHandle +
                '}';
    }
}
