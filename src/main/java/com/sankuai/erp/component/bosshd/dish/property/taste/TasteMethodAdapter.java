/*
 * Provides the attribute list for the taste screen: each item's title is its name (blank for a
 * null item), and newly created items are empty DishAttrV2 objects.
 */
package com.sankuai.erp.component.bosshd.dish.property.taste;

import com.sankuai.erp.component.bosshd.dish.bean.attr.DishAttrV2;
import com.sankuai.erp.component.bosshd.dish.property.BasePropertyAdapter;

public class TasteMethodAdapter extends BasePropertyAdapter {
    public TasteMethodAdapter() {
        super("口味做法");
    }

    protected String getName(DishAttrV2 attr) {
        return (attr == null) ? "" : attr.name;
    }

    protected DishAttrV2 addItem() {
        return new DishAttrV2();
    }

    @Override
    protected String getTitle(Object item) {
        return getName((DishAttrV2) item);
    }

    @Override
    protected Object createItem() {
        return addItem();
    }

}
