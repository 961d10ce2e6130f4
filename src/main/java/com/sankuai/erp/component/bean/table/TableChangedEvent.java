/*
 * Lombok adds accessors and two constructors: an empty one, and one taking status then orderId.
 */
package com.sankuai.erp.component.bean.table;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 桌台状态变化, 发给订单组件
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class TableChangedEvent {
    /**
     * 桌台状态
     */
    private int status;
    private String orderId;
}
