/*
 * Query state for paging through member bills, starting at page 1 with 10 rows per page. reset
 * returns it to a fresh search between filter changes, while poiId, pageSize and localTime keep
 * their values.
 */
package com.sankuai.erp.module.vip.http.consume.bean.parameter;

import com.sankuai.erp.component.vip.util.VipTimeUtils;
import com.sankuai.erp.sdk.annotation.NoProGuard;

@NoProGuard
public class ParameterVipConsume {
    public String poiId;
    public int pageNo = 1;
    public int pageSize = 10;
    public String memberNo;
    public long startTime;
    public long endTime;
    public long localTime;

    /**
     * 重置参数，用于切换条件时候重新设置参数
     */
    public void reset() {
        // Starting again from page 1 keeps results from a previous filter from being appended at a
        // later page offset.
        pageNo = 1;
        memberNo = null;
        // startTime and endTime are read by two separate calls to VipTimeUtils.currentTime(), so
        // the new range starts from "now" rather than from earlier values.
        startTime = VipTimeUtils.currentTime();
        endTime = VipTimeUtils.currentTime();
    }
}
