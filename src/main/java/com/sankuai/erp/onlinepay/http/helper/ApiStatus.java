/*
 * Lists API failure states, each with a negative code and a message for the user.
 */
package com.sankuai.erp.onlinepay.http.helper;

import com.sankuai.erp.sdk.http2.ThreadUtils;

public enum ApiStatus {

    ERROR_UNKNOW(-1, "系统内部错误，请联系示例科技工作人员"),

    ERROR_NETWORK_DISABLE(-100, "网络不可用，请检查网络设置"),

    /**
     * Shares its message with ERROR_NETWORK_DISABLE, so only the code tells these two apart.
     */
    ERROR_NETWORK_DISCONNECTED(-300, "网络不可用，请检查网络设置"),

    ERROR_API(-400, "服务器内部错误，请联系示例科技工作人员"),

    ERROR_API_NULL(-500, "系统内部错误，请联系示例科技工作人员"),

    ;

    private int mCode;
    private String mMsg;

    ApiStatus(int code, String msg) {
        mCode = code;
        mMsg = msg;
    }

    public int getCode() {
        return mCode;
    }

    public String getMsg() {
        // In debug mode the message also carries its code, so ERROR_API_NULL shows its text
        // followed by (错误码-500).
        if (ThreadUtils.isDebug()) { // 带出错误码
            return toString();
        }
        return mMsg;
    }

    @Override
    public String toString() {
        return mMsg + "(错误码" + mCode + ")";
    }
}
