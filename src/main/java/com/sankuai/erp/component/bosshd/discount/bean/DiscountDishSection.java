/*
 * Row of a sectioned dish list: either a header carrying its title or a DishSkuItem entry, each
 * tagged with an int section type.
 */
package com.sankuai.erp.component.bosshd.discount.bean;

import com.sankuai.erp.component.bosshd.dish.bean.DishSkuItem;
import com.sankuai.erp.widget.recyclerviewadapter.entity.SectionEntity;

public class DiscountDishSection extends SectionEntity<DishSkuItem> {

    public int sectionType;

    public DiscountDishSection(boolean isHeader, String header, int sectionType) {
        super(isHeader, header);
        this.sectionType = sectionType;
    }

    public DiscountDishSection(DishSkuItem item, int sectionType) {
        super(item);
        this.sectionType = sectionType;
    }
}
