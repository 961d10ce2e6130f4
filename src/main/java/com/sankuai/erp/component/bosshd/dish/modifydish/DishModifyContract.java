/*
 * Pairs the view and presenter interfaces for dish editing: the presenter loads details or deletes
 * a dish and answers through showDishDetails, onDeleteResult and showTitle.
 */
package com.sankuai.erp.component.bosshd.dish.modifydish;

import com.sankuai.erp.component.bosshd.dish.bean.modify.DishDetailsV2;
import com.sankuai.erp.component.bosshd.mvpbase.MvpView;
import com.sankuai.erp.component.bosshd.mvpbase.Presenter;

public class DishModifyContract {

    interface DishModifyView extends MvpView {

        void showDishDetails(DishDetailsV2 result);

        void onDeleteResult(boolean result);

        void showTitle(String msg);
    }

    interface DishModifyPresenter extends Presenter {

        void loadDetails(int id);

        void deleteDish2(int id, int scope);

    }

}
