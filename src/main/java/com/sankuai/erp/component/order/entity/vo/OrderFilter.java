/*
 * Holds the order list's filter state. The type, status and payment criteria start at NONE, and
 * page starts at FIRST_PAGE. clear() restores those values, drops the search text and sets the
 * last-seven-days range.
 */
package com.sankuai.erp.component.order.entity.vo;

import com.sankuai.erp.platform.component.net.base.NoProGuard;
import com.sankuai.erp.platform.util.DateUtil;

import lombok.Data;

/**
 * 订单列表的筛选条件
 */
@NoProGuard
@Data
public class OrderFilter {
    /**
     * 不限
     */
    public static final int NONE = -1;
    /**
     * 重新筛选时取第一页并刷新总页数；翻页按钮给出的页号从 1 起
     */
    public static final int FIRST_PAGE = 0;

    private int businessType = NONE;
    private int orderStatus = NONE;
    private int payType = NONE;
    /**
     * Both search times start at 0 until clear() sets the default range.
     */
    private long searchBeginTime;
    private long searchEndTime;
    private String searchText;
    private int type = NONE;
    private int page = FIRST_PAGE;

    /**
     * 清除全部条件
     */
    public void clear() {
        businessType = NONE;
        orderStatus = NONE;
        payType = NONE;
        // 时间回到筛选栏默认的“最近7天”
        searchBeginTime = DateUtil.startOfDay(DateUtil.daysFromNow(-6));
        searchEndTime = DateUtil.endOfToday();
        searchText = null;
        type = NONE;
        resetPage();
    }

    public void resetPage() {
        page = FIRST_PAGE;
    }
}
