/*
 * Error reported by the server, carrying its code, its message and whether that message may be
 * shown. ExceptionCenter2 copies these values into an ApiException.
 */
package com.sankuai.erp.domain.component.net.rx;

public class ServerException extends RuntimeException {

    private int errorCode;
    private String errorMsg;
    private boolean isShow;

    public ServerException(int code, String msg, Boolean isShow) {
        this.errorCode = code;
        this.errorMsg = msg;
        // A null flag counts as showable; only an explicit false hides the message.
        this.isShow = (isShow == null || isShow);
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
