package com.sankuai.erp.component.bosshd.table.bean;

/**
 * 桌台或区域增删改成功后发出的事件
 */
public class TableUpdateEvent {
}
