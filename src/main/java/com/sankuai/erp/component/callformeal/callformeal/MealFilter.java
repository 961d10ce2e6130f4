/*
 * Supplies the selection-change callback, plus the search key and business type that
 * MealTakenFragment.refreshData uses to filter its list.
 */
package com.sankuai.erp.component.callformeal.callformeal;

import com.sankuai.erp.component.callformeal.constant.CallForMealBusinessType;

public interface MealFilter {

    /**
     * 选中项变化时回调
     *
     * @param selectId 选中项的id
     */
    void onSelectedChanged(int selectId);

    /**
     * 获取查询关键字
     */
    String getSearchKey();

    /**
     * 获取搜索的业务类型
     */
    CallForMealBusinessType getBusinessType();
}
