/*
 * Collects dish ids for a sort request.
 */
package com.sankuai.erp.component.bosshd.dish.bean;

import java.util.ArrayList;
import java.util.List;

public class DishSortBean {
    public List<Integer> spuIds = new ArrayList<>();

    /**
     * Ids are added in the order the wrappers arrive, and duplicates are kept; only getId is read
     * from each wrapper.
     */
    public static DishSortBean fromIDishWrapper(List<IDishWrapper> iDishWrappers) {
        DishSortBean sortBean = new DishSortBean();
        for (IDishWrapper dishWrapper : iDishWrappers) {
            sortBean.spuIds.add(dishWrapper.getId());
        }
        return sortBean;
    }
}
