package com.sankuai.paycenter.scancode.contants;

import com.sankuai.erp.sdk.http2.ThreadUtils;

/**
 * 请求状态枚举。
 */
public enum ApiStatus {
    ERROR_UNKNOW(-1, "系统内部错误，请联系晨帆工作人员"),
    /**
     * NETWORK_DISABLE and NETWORK_DISCONNECTED share one message and differ only by code.
     */
    ERROR_NETWORK_DISABLE(-100, "网络连接异常，请稍后重试"),
    ERROR_NETWORK_DISCONNECTED(-300, "网络连接异常，请稍后重试"),
    ERROR_API(-400, "服务器内部错误，请联系晨帆工作人员"),
    ERROR_API_NULL(-500, "系统内部错误，请联系晨帆工作人员"),
    POLLING_TIMEOUT(-600, "轮询超时");

    private int mCode;
    private String mMsg;


    private ApiStatus(int code, String msg) {
        this.mCode = code;
        this.mMsg = msg;
    }

    public int getCode() {
        return mCode;
    }

    public String getMsg() {
        // When ThreadUtils.isDebug() is true the code is appended, e.g. "轮询超时(错误码-600)"; otherwise only the bare
        // message is returned.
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
