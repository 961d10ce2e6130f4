/*
 * A list of side dishes, which may be null.
 */
package com.sankuai.erp.component.bosshd.dish.bean.sidedish;

import java.util.List;

/**
 * 配菜列表
 */
public class SideDishBeanV2 {
    public List<SideDishV2TO> sideDishes;
}
