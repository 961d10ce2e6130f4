/*
 * Runtime exception carrying a server error code, its message (which getMessage also returns) and
 * a display flag.
 */
package com.sankuai.erp.component.order.rx;

/**
 * <p>Service异常
 *
 */

public class ServerException extends RuntimeException {
    private int errorCode;
    private String errorMsg;
    private boolean isShow;

    public ServerException(int errorCode, String errorMsg, Boolean isShow) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
        // A null isShow defaults to true, so only an explicit false hides the error.
        this.isShow = isShow == null ? true : isShow;
    }

    @Override
    public String getMessage() {
        return errorMsg;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public boolean isShow() {
        return isShow;
    }
}
