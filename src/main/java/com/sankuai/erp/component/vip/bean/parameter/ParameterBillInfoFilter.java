/*
 * Filter for bill queries, holding member, customer, time-range and paging values.
 */
package com.sankuai.erp.component.vip.bean.parameter;

import com.sankuai.erp.component.vip.util.VipTimeUtils;
import com.sankuai.erp.sdk.annotation.NoProGuard;

/**
 * 账单筛选实体
 */
@NoProGuard
public class ParameterBillInfoFilter {
    public String memberNo;
    public long localTime = 0;
    public long customerId;
    public long startTime = 0;
    public long endTime = 0;
    public int pageNo = 1;
    public int pageSize = 10;

    /**
     * Restores page 1 of size 10, clears memberNo and sets both range ends to the current time;
     * localTime and customerId are left unchanged.
     */
    public void reset() {
        pageNo = 1;
        pageSize = 10;
        memberNo = null;
        startTime = VipTimeUtils.currentTime();
        endTime = VipTimeUtils.currentTime();
    }

    @Override
    public String toString() {
        return "ParameterBillInfoFilter{" +
                "memberNo='" + memberNo + '\'' +
                ", localTime=" + localTime +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", pageNo=" + pageNo +
                ", pageSize=" + pageSize +
                ", customerId=" + customerId +
                '}';
    }
}
