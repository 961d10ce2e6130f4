/*
 * Pairs an order id with a reason; the all-args constructor takes them in field order, orderId
 * first, then reason.
 */
package com.sankuai.erp.component.order.entity.to;

import com.sankuai.erp.platform.component.net.base.NoProGuard;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * 退单/反结账请求: 订单与原因
 */
@NoProGuard
@Data
@AllArgsConstructor
public class OrderReasonTO {
    private String orderId;
    private String reason;
}
