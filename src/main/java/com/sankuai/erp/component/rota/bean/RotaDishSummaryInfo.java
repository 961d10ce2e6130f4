/*
 * Lombok @Data row pairing a dish id and name with its sold count and amount.
 */
package com.sankuai.erp.component.rota.bean;

import com.sankuai.erp.platform.component.net.base.NoProGuard;

import lombok.Data;

/**
 * 交班菜品销售汇总
 */
@NoProGuard
@Data
public class RotaDishSummaryInfo {
    private int dishId;
    private String dishName;
    private int count;
    private int amount;
}
