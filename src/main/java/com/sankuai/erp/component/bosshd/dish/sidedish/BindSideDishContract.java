/*
 * Groups the two interfaces that link category binding: the presenter submits a category and the
 * view receives a true or false result.
 */
package com.sankuai.erp.component.bosshd.dish.sidedish;

import com.sankuai.erp.component.bosshd.dish.bean.DishCateV2;
import com.sankuai.erp.component.bosshd.mvpbase.MvpView;
import com.sankuai.erp.component.bosshd.mvpbase.Presenter;

public class BindSideDishContract {
    interface BindSideDishView extends MvpView {
        void onBindResult(boolean result);
    }

    interface BindPresenter extends Presenter {
        void bindSideDish(DishCateV2 dishCate);
    }
}
