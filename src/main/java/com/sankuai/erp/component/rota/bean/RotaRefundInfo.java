/*
 * Holds four int totals with Lombok-generated accessors, equality and toString. None of them is
 * computed here.
 */
package com.sankuai.erp.component.rota.bean;

import com.sankuai.erp.platform.component.net.base.NoProGuard;

import lombok.Data;

/**
 * 交班退款信息
 */
@NoProGuard
@Data
public class RotaRefundInfo {
    private int refundOrderSum;
    private int refundOrderPriceSum;
    private int refundDishSum;
    private int refundDishPriceSum;
}
