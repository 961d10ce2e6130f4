/*
 * MVP contract for the taken-order list. The presenter loads by business type, number and filter,
 * or loads the next page given the hasMore flag. The view receives a replacement list, appended
 * pages, an end-of-data signal, empty-state switches and tips.
 */
package com.sankuai.erp.component.callformeal.callformeal.taken;

import com.sankuai.erp.component.callformeal.base.BasePresenter2;
import com.sankuai.erp.component.callformeal.base.LoadingView2;
import com.sankuai.erp.component.callformeal.callformeal.MealFilter;
import com.sankuai.erp.component.callformeal.constant.CallForMealBusinessType;
import com.sankuai.sjst.ls.to.order.CallPickupListItem;

import java.util.List;

public interface TakenContract {

    interface TakenView extends LoadingView2 {

        void onNoMoreData();

        void appendItems(List<CallPickupListItem> items);

        void setItems(List<CallPickupListItem> items);

        void showEmptyState(boolean show);

        void showTip(int message);
    }

    interface TakenPresenter extends BasePresenter2 {

        void loadData(CallForMealBusinessType businessType, String number, MealFilter mealFilter);

        void loadMore(boolean hasMore);
    }
}
