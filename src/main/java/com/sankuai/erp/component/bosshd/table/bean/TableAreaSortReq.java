/*
 * Request carrying an ordered list of area ids for reordering areas.
 */
package com.sankuai.erp.component.bosshd.table.bean;

import java.util.List;

/**
 * 区域排序请求
 */
public class TableAreaSortReq {
    public List<Integer> areaIds;

    public TableAreaSortReq(List<Integer> areaIds) {
        this.areaIds = areaIds;
    }
}
