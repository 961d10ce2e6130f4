/*
 * Extends the platform ApiResponse with paging data that Gson reads from the JSON object named
 * page, so list responses carry both their payload and their page position.
 */
package com.sankuai.erp.module.onlineorder.client.bean.response;

import com.google.gson.annotations.SerializedName;
import com.sankuai.erp.platform.component.net.base.ApiResponse;

/***
 *  线上支付 response 返回封装类
 */
public class OnlinepayApiResponse<T> extends ApiResponse<T> {
    /**
     * SerializedName binds the JSON key page to this m-prefixed field, so the field can be renamed
     * but the annotation value cannot; if the key is absent, the field stays null.
     */
    @SerializedName("page")
    private PageInfo mPageInfo;

    public PageInfo getPageInfo() {
        return mPageInfo;
    }

    public void setPageInfo(PageInfo mPageInfo) {
        this.mPageInfo = mPageInfo;
    }

    /**
     * Each int is bound to a JSON key by its annotation. For example, {pageNo: 2, pageSize: 20,
     * totalCount: 45, totalPageSize: 3} fills all four fields, and any missing key leaves its
     * field at 0.
     */
    public static class PageInfo {
        @SerializedName("pageNo")
        private int mPageNumber;

        @SerializedName("pageSize")
        private int mPageSize;

        @SerializedName("totalCount")
        private int mTotalCount;

        @SerializedName("totalPageSize")
        private int mTotalPageSize;

        public int getPageNumber() {
            return mPageNumber;
        }

        public void setPageNumber(int mPageNumber) {
            this.mPageNumber = mPageNumber;
        }

        public int getPageSize() {
            return mPageSize;
        }

        public void setPageSize(int mPageSize) {
            this.mPageSize = mPageSize;
        }

        public int getTotalCount() {
            return mTotalCount;
        }

        public void setTotalCount(int mTotalCount) {
            this.mTotalCount = mTotalCount;
        }

        public int getTotalPageSize() {
            return mTotalPageSize;
        }

        public void setTotalPageSize(int mTotalPageSize) {
            this.mTotalPageSize = mTotalPageSize;
        }
    }
}
