/*
 * Client-side error codes with user-facing messages; the two network entries share one message and
 * differ only by code.
 */
package com.sankuai.erp.module.vip.http.helper;

import com.sankuai.erp.module.vip.http.VipState;

public enum ApiStatus {
    ERROR_UNKNOW(-1, "系统内部错误，请联系示例科技工作人员"),
    ERROR_NETWORK_DISABLE(-100, "网络不可用，请检查网络设置"),
    ERROR_NETWORK_DISCONNECTED(-300, "网络不可用，请检查网络设置"),
    ERROR_API(-400, "服务器内部错误，请联系示例科技工作人员"),
    ERROR_API_NULL(-500, "系统内部错误，请联系示例科技工作人员");
    private int mCode;
    private String mMsg;

    ApiStatus(int code, String message) {
        mCode = code;
        mMsg = message;
    }

    public int getCode() {
        return mCode;
    }

    public String getMsg() {
        // When the flag is set the code is appended, so ERROR_NETWORK_DISABLE yields its message
        // followed by (错误码-100).
        if (VipState.getFlag()) {
            return toString();
        } else {
            return mMsg;
        }
    }

    @Override
    public String toString() {
        return mMsg + "(错误码" + mCode + ")";
    }
}
