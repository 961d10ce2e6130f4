package com.sankuai.erp.component.bosshd.dish.bean.attr;

import java.util.ArrayList;
import java.util.List;

/**
 * 菜品属性（口味），如甜度、温度
 */
public class DishAttrV2 {
    public Integer id;
    public String name;
    public List<DishAttrValueV2> values = new ArrayList<>();
}
