/*
 * Builds a sort request from an ordered category list. The ids keep the list order.
 */
package com.sankuai.erp.component.bosshd.dish.bean.cateogry;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类排序请求：按顺序排列的分类id
 */
public class CategorySortBean {
    public List<Integer> cateIds = new ArrayList<>();

    public static CategorySortBean fromCategoryWrapper(List<CategoryWrapper> categories) {
        CategorySortBean sortBean = new CategorySortBean();
        for (CategoryWrapper category : categories) {
            // Each wrapper's dishCate must be non-null, or a NullPointerException is thrown here.
            sortBean.cateIds.add(category.dishCate.id);
        }
        return sortBean;
    }
}
