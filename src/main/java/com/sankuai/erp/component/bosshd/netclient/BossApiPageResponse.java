/*
 * Adds paging details to the standard API response. The page field has no setter, so the Gson
 * converter fills it from the response body.
 */
package com.sankuai.erp.component.bosshd.netclient;

import com.sankuai.erp.sdk.annotation.NoProGuard;

@NoProGuard
public class BossApiPageResponse<T> extends BossApiResponse<T> {
    private PageInfo page;

    public BossApiPageResponse(int code, T data, String msg, boolean show) {
        super(code, data, msg, show);
    }

    public PageInfo getPage() {
        return page;
    }

    @NoProGuard
    public static class PageInfo {
        public int pageNo;
        public int pageSize;
        public int totalCount;
        public int totalPageSize;
    }
}
