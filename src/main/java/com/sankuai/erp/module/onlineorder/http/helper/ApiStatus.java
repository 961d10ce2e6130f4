/*
 * Fixed error codes, each paired with the message shown for an HTTP failure.
 */
package com.sankuai.erp.module.onlineorder.http.helper;

import com.sankuai.erp.sdk.http2.ThreadUtils;

public enum ApiStatus {

    ERROR_UNKNOW(-1, "系统内部错误，请联系示例公司工作人员"),
    ERROR_NETWORK_DISABLE(-100, "网络不可用，请检查网络设置"),
    ERROR_NETWORK_DISCONNECTED(-300, "网络不可用，请检查网络设置"),
    ERROR_API(-400, "服务器内部错误，请联系示例公司工作人员"),
    ERROR_API_NULL(-500, "系统内部错误，请联系示例公司工作人员");

    private int mCode;
    private String mMsg;

    ApiStatus(int code, String msg) {
        this.mCode = code;
        this.mMsg = msg;
    }

    public int getCode() {
        return mCode;
    }

    public String getMsg() {
        // When ThreadUtils.isDebug() is true the code is appended, e.g. ERROR_API gives its
        // message followed by (错误码-400); this separates ERROR_NETWORK_DISABLE and
        // ERROR_NETWORK_DISCONNECTED, which share one message.
        if (ThreadUtils.isDebug()) {
            return toString();
        }
        return mMsg;
    }

    @Override
    public String toString() {
        return mMsg + "(错误码" + mCode + ")";
    }
}
