package com.sankuai.erp.component.order.entity.event;

import com.sankuai.erp.platform.component.net.base.NoProGuard;

import lombok.Data;

/**
 * 本地服务推送的订单操作
 */
@NoProGuard
@Data
public class OrderOperationBo {
    private String orderId;
    private int type;
}
