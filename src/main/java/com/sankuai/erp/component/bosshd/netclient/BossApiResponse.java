package com.sankuai.erp.component.bosshd.netclient;

import com.sankuai.erp.sdk.annotation.NoProGuard;

/**
 * 商家BOSS接口的统一响应：code为200时请求成功，data为业务数据，error为服务器返回的错误信息
 */
@NoProGuard
public class BossApiResponse<T> {
    /**
     * Success is judged on this code alone; isSuccess tests it against 200.
     */
    private int code;
    private T data;
    /**
     * The constructor never sets this field, so it stays null unless the object is filled in some
     * other way.
     */
    private String msg;
    private String error;
    /**
     * 失败时是否向用户展示错误信息
     */
    private boolean show;

    /**
     * Builds a response locally. msg is left unset.
     */
    public BossApiResponse(int code, T data, String error, boolean show) {
        this.code = code;
        this.data = data;
        this.error = error;
        this.show = show;
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public boolean isSuccess() {
        return code == 200;
    }

    public boolean isShow() {
        return show;
    }

    /**
     * Gives the same result as isSuccess.
     */
    public boolean isCodeSuccess() {
        return isSuccess();
    }
}
