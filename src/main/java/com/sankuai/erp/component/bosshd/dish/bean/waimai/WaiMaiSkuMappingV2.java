/*
 * Pairs a store dish with its delivery-platform category name and dish name.
 */
package com.sankuai.erp.component.bosshd.dish.bean.waimai;

/**
 * 门店菜品对应的外卖分类与外卖菜品名称
 */
public class WaiMaiSkuMappingV2 {
    public String waiMaiCateName;
    public String waiMaiSpuName;
}
