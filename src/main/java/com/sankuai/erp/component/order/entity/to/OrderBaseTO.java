/*
 * Holds an order's local id, business type, rota id and status as Lombok-generated fields.
 */
package com.sankuai.erp.component.order.entity.to;

import com.sankuai.erp.platform.component.net.base.NoProGuard;

import lombok.Data;

/**
 * 订单基础信息
 */
@NoProGuard
@Data
public class OrderBaseTO {
    private String localId;
    private int businessType;
    private String rotaId;
    private int status;
}
