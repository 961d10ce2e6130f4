/*
 * Holds the paging state and time range used in order queries.
 */
package com.sankuai.erp.module.onlineorder.client.bean;

import com.sankuai.erp.platform.util.DateUtil;

import javax.inject.Inject;

/**
 * 订单查询时过滤条件
 */
public class OrderFilter {
    /**
     * The number of milliseconds in one day, 86,400,000; the product fits in an int before it is
     * widened to long.
     */
    public static final long ND = 24 * 60 * 60 * 1000;

    /**
     * A sentinel for an unset time, so a real time of -1 cannot be stored as distinct from unset.
     */
    public static final int DEFAULT_TIME = -1;

    private long beginTime = DEFAULT_TIME;
    private long endTime = DEFAULT_TIME;
    private String beginTimeStr = null;
    /**
     * Paging starts at page 1, and resetPage returns to it.
     */
    private int page = 1;
    public static final int PAGE_SIZE = 15;

    @Inject
    public OrderFilter() {
    }

    public int getPage() {
        return page;
    }

    public void resetPage() {
        page = 1;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public long getBeginTime() {
        // The first read fixes an unset time at the current moment; later reads return that same
        // value rather than a fresh time.
        if (beginTime == DEFAULT_TIME) {
            beginTime = DateUtil.now();
        }

        return beginTime;
    }

    public String getBeginTimeStr() {
        // Like getBeginTime, this fixes beginTime when it is unset, so both methods then report
        // the same moment.
        if (beginTime == DEFAULT_TIME) {
            beginTime = DateUtil.now();
        }

        return DateUtil.format(beginTime);
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public long getEndTime() {
        if (endTime == DEFAULT_TIME) {
            endTime = DateUtil.now();
        }
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
