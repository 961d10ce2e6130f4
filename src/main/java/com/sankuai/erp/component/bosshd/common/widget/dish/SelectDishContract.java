/*
 * Defines the MVP contract between the dish selection dialog and its presenter: the presenter
 * loads categories, and the view shows them or a retry state view.
 */
package com.sankuai.erp.component.bosshd.common.widget.dish;

import com.sankuai.erp.component.bosshd.dish.bean.DishCateV2;
import com.sankuai.erp.component.bosshd.mvpbase.MvpView;

import java.util.List;

public class SelectDishContract {

    public interface SelectDishView extends MvpView {
        void showStateView();

        void hideStateView();

        void showCategories(List<DishCateV2> categories);
    }

    public interface Presenter extends com.sankuai.erp.component.bosshd.mvpbase.Presenter {
        void loadDishes();
    }
}
