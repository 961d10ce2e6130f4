/*
 * Lombok holder of a time range and paging values; @AllArgsConstructor takes them in the order
 * startTime, endTime, pageNo, pageSize.
 */
package com.sankuai.erp.component.rota.bean;

import com.sankuai.erp.platform.component.net.base.NoProGuard;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * 历史交班查询条件
 */
@NoProGuard
@Data
@AllArgsConstructor
public class RotaFilter {
    private long startTime;
    private long endTime;
    private long pageNo;
    private long pageSize;
}
