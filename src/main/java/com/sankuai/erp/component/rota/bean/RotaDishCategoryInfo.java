/*
 * Lombok @Data row pairing a category id and name with its sold count and amount.
 */
package com.sankuai.erp.component.rota.bean;

import com.sankuai.erp.platform.component.net.base.NoProGuard;

import lombok.Data;

/**
 * 交班菜品分类销售汇总
 */
@NoProGuard
@Data
public class RotaDishCategoryInfo {
    private int categoryId;
    private String categoryName;
    private int count;
    private int amount;
}
