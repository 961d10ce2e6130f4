/*
 * Holds an order id and business type returned by an anti-checkout; Lombok generates accessors.
 */
package com.sankuai.erp.component.order.entity.to;

import com.sankuai.erp.platform.component.net.base.NoProGuard;

import lombok.Data;

/**
 * 反结账结果
 */
@NoProGuard
@Data
public class AntiCheckoutResult {
    private String orderId;
    private int businessType;
}
