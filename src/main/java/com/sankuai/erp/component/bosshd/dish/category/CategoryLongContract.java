/*
 * Declares the view and presenter interfaces for a category screen whose only server action is
 * delete, with the result reported back as a success flag.
 */
package com.sankuai.erp.component.bosshd.dish.category;

import com.sankuai.erp.component.bosshd.mvpbase.MvpView;
import com.sankuai.erp.component.bosshd.mvpbase.Presenter;

public class CategoryLongContract {

    interface CategoryLongView extends MvpView {

        void showTitle(String msg);

        void showMessage(String message);

        void onCategoryDeleted(boolean isSuccess);

    }

    interface CategoryLongPresenter extends Presenter {
        void deleteCategory(int cateId);
    }

}
