/*
 * An attribute value with an id. The one-argument constructor leaves the id null.
 */
package com.sankuai.erp.component.bosshd.dish.bean.attr;

/**
 * 菜品属性值，如"少糖"
 */
public class DishAttrValueV2 {
    public Integer id;
    public String value;

    public DishAttrValueV2() {
    }

    public DishAttrValueV2(String value) {
        this.value = value;
    }
}
