/*
 * Fixed set of client-side error codes, each with a user-facing message. The instance getMsg
 * returns the bare message, or message plus code when ThreadUtils.isDebug() is true. The static
 * getMsg maps a code back to message plus code, or to the bare number when no constant matches.
 */
package com.sankuai.erp.module.buffet.orderreceiving.detail;

import com.sankuai.erp.sdk.http2.ThreadUtils;

public enum ApiStatus {
    ERROR_UNKNOW(-1, "系统内部错误，请联系示例公司工作人员"),
    ERROR_NETWORK_DISABLE(-100, "网络不可用，请检查网络设置"),
    ERROR_NETWORK_DISCONNECTED(-300, "网络不可用，请检查网络设置"),
    ERROR_API(-400, "服务器内部错误，请联系示例公司工作人员"),
    ERROR_API_NULL(-500, "系统内部错误，请联系示例公司工作人员");
    private int mCode;
    private String mMsg;

    private ApiStatus(final int code, final String msg) {
        this.mCode = code;
        this.mMsg = msg;
    }

    public int getCode() {
        return this.mCode;
    }

    public String getMsg() {
        if (ThreadUtils.isDebug()) {
            return this.toString();
        }
        return this.mMsg;
    }

    @Override
    public String toString() {
        return this.mMsg + "(错误码" + this.mCode + ")";
    }

    /**
     * Example: getMsg(-400) returns ERROR_API's message with its code appended, and getMsg(7)
     * returns "7".
     */
    public static String getMsg(final int code) {
        for (final ApiStatus status : values()) {
            if (status.getCode() == code) {
                return status.toString();
            }
        }
        return Integer.toString(code);
    }
}
