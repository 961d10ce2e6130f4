/*
 * Request body for printing a checkout bill, holding order id and cashier; Lombok's @Data
 * generates the accessors.
 */
package com.sankuai.erp.component.order.entity.to;

import com.sankuai.erp.platform.component.net.base.NoProGuard;

import lombok.Data;

/**
 * 打印结账单请求
 */
@NoProGuard
@Data
public class ReqPosPayTO {
    private String orderId;
    private int cashier;
}
