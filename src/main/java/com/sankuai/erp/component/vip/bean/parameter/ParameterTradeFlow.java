/*
 * Filter for trade-flow queries: trade type and subtype, customer, shop, time range and paging.
 */
package com.sankuai.erp.component.vip.bean.parameter;

import com.sankuai.erp.component.vip.constant.TradeSubType;
import com.sankuai.erp.component.vip.constant.TradeType;
import com.sankuai.erp.component.vip.util.VipTimeUtils;
import com.sankuai.erp.sdk.annotation.NoProGuard;

/**
 * 交易流水筛选实体
 */
@NoProGuard
public class ParameterTradeFlow {
    public static final int DEFAULT_PAGE_START = 1;
    public static final int DEFAULT_PAGE_SIZE = 10;
    public int type;
    public int subType;
    public long customerId;
    public long startTime = 0;
    public long endTime = 0;
    public int pageNo = DEFAULT_PAGE_START;
    /**
     * Starts at 1, unlike DEFAULT_PAGE_SIZE; reset() changes it to 10.
     */
    public int pageSize = 1;
    public long poiId;

    /**
     * Sets type and subtype to the SUM_BALANCE and ALL_TYPE codes, goes back to page 1 of size 10
     * and sets both range ends to the current time, while customerId and poiId stay as they are.
     */
    public void reset() {
        type = TradeType.SUM_BALANCE.code();
        subType = TradeSubType.ALL_TYPE.code();
        pageNo = DEFAULT_PAGE_START;
        pageSize = DEFAULT_PAGE_SIZE;
        startTime = VipTimeUtils.currentTime();
        endTime = VipTimeUtils.currentTime();
    }
}
