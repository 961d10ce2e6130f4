/*
 * Request carrying one area id plus an ordered list of its table ids for reordering tables within
 * that area.
 */
package com.sankuai.erp.component.bosshd.table.bean;

import java.util.List;

/**
 * 区域内桌台排序请求
 */
public class TableSortReq {
    public int areaId;
    public List<Integer> tableIds;

    public TableSortReq(int areaId, List<Integer> tableIds) {
        this.areaId = areaId;
        this.tableIds = tableIds;
    }
}
