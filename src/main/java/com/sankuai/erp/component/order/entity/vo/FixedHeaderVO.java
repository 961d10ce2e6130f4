/*
 * Data holder for the order detail's fixed header, with Lombok-generated accessors; only
 * createdTime is boxed, so it alone can be null.
 */
package com.sankuai.erp.component.order.entity.vo;

import com.sankuai.erp.platform.component.net.base.NoProGuard;

import lombok.Data;

/**
 * 订单详情顶部固定区域的数据
 */
@NoProGuard
@Data
public class FixedHeaderVO {
    private String orderNo;
    private Long createdTime;
    private long endTime;
    /**
     * 订单来源名称
     */
    private String source;
    private long payed;
}
