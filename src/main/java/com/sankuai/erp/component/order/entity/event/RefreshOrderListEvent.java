package com.sankuai.erp.component.order.entity.event;

/**
 * 刷新订单列表
 */
public class RefreshOrderListEvent {
}
