/*
 * Holds mutable paging and filter values for the message list query; reset restores the defaults.
 */
package com.sankuai.erp.module.buffet.bean;

/**
 * 消息列表查询参数
 */
public class MessageListParams {
    public static final int DEFAULT_PAGE_SIZE = 10;

    public int pageNo;
    public int pageSize;
    public int status;
    /**
     * 选中的tab
     */
    public int selectedTab;
    /**
     * 选中的页码
     */
    public int selectedCondition;

    /**
     * 回到第一页
     */
    public void reset() {
        // After reset: page 1, size 10, status NEW_MESSAGE's code, tab 0, condition 1.
        pageNo = 1;
        pageSize = DEFAULT_PAGE_SIZE;
        status = BuffetMessageStatusEnum.NEW_MESSAGE.status;
        selectedTab = 0;
        selectedCondition = 1;
    }
}
