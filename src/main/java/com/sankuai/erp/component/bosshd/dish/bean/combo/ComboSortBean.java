/*
 * Builds a sort request from an ordered item list, keeping its order.
 */
package com.sankuai.erp.component.bosshd.dish.bean.combo;

import com.sankuai.erp.component.bosshd.dish.bean.IDishWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * 套餐排序请求：按顺序排列的套餐id
 */
public class ComboSortBean {
    public List<Integer> comboIds = new ArrayList<>();

    public static ComboSortBean fromIDishWrapper(List<IDishWrapper> iDishWrappers) {
        ComboSortBean sortBean = new ComboSortBean();
        for (IDishWrapper dishWrapper : iDishWrappers) {
            // Each wrapper's getId is collected, so ids repeat if a wrapper appears twice in the
            // list.
            sortBean.comboIds.add(dishWrapper.getId());
        }
        return sortBean;
    }
}
