/*
 * Carries an integer error code and a message meant for the user alongside the normal exception
 * message or cause. The cause-only constructor leaves the shown message null, and the code stays 0
 * unless one is passed in.
 */
package com.sankuai.erp.domain.component.net.errorhanding;

import android.text.TextUtils;

/**
 * 自定义异常
 */
public class ApiException extends Exception {

    private int code;
    private String showMessage;

    public ApiException(String detailMessage) {
        super(detailMessage);
        this.showMessage = detailMessage;
    }

    public ApiException(int code, String detailMessage) {
        super(detailMessage);
        this.code = code;
        this.showMessage = detailMessage;
    }

    public ApiException(Throwable throwable, int code) {
        super(throwable);
        this.code = code;
    }

    /**
     * Falls back to defaultContent when the shown message is null or empty. For example, an
     * exception whose message was set to null returns defaultContent.
     */
    public String getShowMessage(String defaultContent) {
        //存在异常消息,则返回
        if (!TextUtils.isEmpty(showMessage)) {
            return showMessage;
        }

        //不存在异常消息,返回默认消息
        return defaultContent;
    }

    public String getShowMessage() {
        return showMessage;
    }

    public void setShowMessage(String showMessage) {
        this.showMessage = showMessage;
    }

    public int getCode() {
        return code;
    }
}
