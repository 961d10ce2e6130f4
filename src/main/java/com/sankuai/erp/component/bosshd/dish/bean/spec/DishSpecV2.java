package com.sankuai.erp.component.bosshd.dish.bean.spec;

/**
 * 菜品规格
 */
public class DishSpecV2 {
}
