package com.sankuai.erp.component.bean.table;

/**
 * 桌台初始化完成, 发给订单组件
 */
public class TableInitEvent {
}
