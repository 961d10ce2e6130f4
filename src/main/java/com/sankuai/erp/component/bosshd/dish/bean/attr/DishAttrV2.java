/*
 * A named attribute with its list of values. clone makes a deep copy.
 */
package com.sankuai.erp.component.bosshd.dish.bean.attr;

import java.util.ArrayList;
import java.util.List;

/**
 * 菜品属性（口味），如甜度、温度
 */
public class DishAttrV2 implements Cloneable {
    public Integer id;
    public String name;
    public List<DishAttrValueV2> values = new ArrayList<>();

    /**
     * 复制属性及其属性值，修改副本不影响原属性
     */
    @Override
    public DishAttrV2 clone() {
        DishAttrV2 attr = new DishAttrV2();
        attr.id = id;
        attr.name = name;
        // The copy always gets a new list, even when the source list is null, so a cloned values
        // is never null.
        attr.values = new ArrayList<>();
        if (values != null) {
            for (DishAttrValueV2 value : values) {
                // A null entry becomes a new value with null fields rather than being dropped, so
                // the copy keeps the same size and order.
                DishAttrValueV2 copy = new DishAttrValueV2(value == null ? null : value.value);
                copy.id = value == null ? null : value.id;
                attr.values.add(copy);
            }
        }
        return attr;
    }
}
