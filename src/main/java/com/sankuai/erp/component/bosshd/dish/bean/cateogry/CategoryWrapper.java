/*
 * A category row that holds the category, its selection and takeaway flags, and the dish items
 * under it.
 */
package com.sankuai.erp.component.bosshd.dish.bean.cateogry;

import com.sankuai.erp.component.bosshd.common.Describable;
import com.sankuai.erp.component.bosshd.dish.bean.DishCateV2;
import com.sankuai.erp.component.bosshd.dish.bean.IDishWrapper;

import java.util.List;

/**
 * 菜品分类列表项：分类、是否选中、分类下的菜品
 */
public class CategoryWrapper implements Describable {
    public DishCateV2 dishCate;
    public boolean isSelected;
    public boolean isRelatedWaiMai;
    public List<IDishWrapper> dishWrapperList;

    @Override
    public String getDes() {
        // Returns an empty string, never null, when the category or its name is missing.
        if (dishCate != null && dishCate.name != null) {
            return dishCate.name;
        }
        return "";
    }
}
