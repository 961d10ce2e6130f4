/*
 * Generic Gson envelope for every API reply, holding a status code, error text, a show flag, the
 * typed payload and optional paging info. Success is decided only by the body code being 200.
 */
package com.sankuai.erp.module.vip.http.helper;

import com.google.gson.annotations.SerializedName;
import com.sankuai.erp.sdk.annotation.NoProGuard;

@NoProGuard
public class ApiResponse<T> {
    private static final int CODE_OK = 200;

    @SerializedName("error")
    public String mErrorMsg;

    @SerializedName("data")
    public T mData;

    @SerializedName("show")
    public boolean mShowMsg;

    @SerializedName("code")
    public int mCode;

    @SerializedName("page")
    public PageInfo mPageInfo;

    public int getStatusCode() {
        return mCode;
    }

    public String getErrorMsg() {
        return mErrorMsg;
    }

    public boolean showMsg() {
        return mShowMsg;
    }

    /**
     * Business status only, separate from the HTTP status; ApiHelper checks both.
     */
    public boolean isSuccessful() {
        return mCode == CODE_OK;
    }

    public T getData() {
        return mData;
    }

    public PageInfo getPageInfo() {
        return mPageInfo;
    }

    /**
     * Null when the reply carries no page key; a field inside stays 0 if its key is missing.
     */
    public static class PageInfo {

        @SerializedName("pageNo")
        public int pageNo;

        @SerializedName("pageSize")
        public int pageSize;

        @SerializedName("totalCount")
        public int totalCount;

        @SerializedName("totalPageSize")
        public int totalPageSize;
    }
}
