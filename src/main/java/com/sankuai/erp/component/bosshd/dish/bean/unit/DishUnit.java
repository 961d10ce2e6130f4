/*
 * Holds one dish unit, identified only by its name string.
 */
package com.sankuai.erp.component.bosshd.dish.bean.unit;

/**
 * 菜品单位
 */
public class DishUnit {
    public String name;
}
