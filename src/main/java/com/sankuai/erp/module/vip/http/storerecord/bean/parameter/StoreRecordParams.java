/*
 * Public-field query holder: paging starts at page 1 with 10 rows per page, the three times
 * default to 0 and the strings to null.
 */
package com.sankuai.erp.module.vip.http.storerecord.bean.parameter;

import com.sankuai.erp.sdk.annotation.NoProGuard;

/**
 * 储值记录查询参数
 */
@NoProGuard
public class StoreRecordParams {
    public String poiId;
    public int pageNo = 1;
    public int pageSize = 10;
    /**
     * 卡号或手机号，为空时查询全部
     */
    public String keyword;
    public long startTime;
    public long endTime;
    public long queryTime;
}
