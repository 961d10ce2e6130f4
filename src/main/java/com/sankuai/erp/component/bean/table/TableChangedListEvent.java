/*
 * Wraps a list of TableChangedEvent values; the list starts out null.
 */
package com.sankuai.erp.component.bean.table;

import java.util.List;

import lombok.Data;

/**
 * 多个桌台状态变化
 */
@Data
public class TableChangedListEvent {
    private List<TableChangedEvent> changedEvents;
}
