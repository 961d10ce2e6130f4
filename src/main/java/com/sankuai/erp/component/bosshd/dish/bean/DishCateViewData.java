/*
 * Pairs a category with the dish-sku rows shown under it, keeping the references as passed in.
 */
package com.sankuai.erp.component.bosshd.dish.bean;

import java.util.List;

public class DishCateViewData {
    public DishCateV2 cate;
    public List<DishSkuItem> items;

    public DishCateViewData(DishCateV2 cate, List<DishSkuItem> items) {
        this.cate = cate;
        this.items = items;
    }
}
