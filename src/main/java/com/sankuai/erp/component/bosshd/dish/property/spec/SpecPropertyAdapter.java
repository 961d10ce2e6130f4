/*
 * Supplies the spec list adapter. Each row's title is the sku's spec name, and new rows start as
 * empty DishSkuV2 objects.
 */
package com.sankuai.erp.component.bosshd.dish.property.spec;

import com.sankuai.erp.component.bosshd.dish.bean.DishSkuV2;
import com.sankuai.erp.component.bosshd.dish.property.BasePropertyAdapter;

/**
 * Package:com.sankuai.erp.component.bosshd.dish.property.spec
 */
public class SpecPropertyAdapter extends BasePropertyAdapter {

    @Override
    protected String getTitle(Object skuData) {
        return toSpecText((DishSkuV2) skuData);
    }

    @Override
    protected Object createItem() {
        return addItem();
    }

    public SpecPropertyAdapter() {
        // The base adapter receives a fixed label string.
        super("规格");
    }

    protected DishSkuV2 addItem() {
        return new DishSkuV2();
    }

    protected String toSpecText(DishSkuV2 sku) {
        // Only a null sku becomes ""; a sku whose spec is null still returns null.
        return sku == null ? "" : sku.spec;
    }
}
