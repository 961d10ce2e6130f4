/*
 * Wraps the list of dish units returned by the unit query endpoint.
 */
package com.sankuai.erp.component.bosshd.dish.bean.unit;

import java.util.List;

/**
 * 菜品单位列表
 */
public class DishUnitResponseV2 {
    public List<DishUnit> dishUnits;
}
