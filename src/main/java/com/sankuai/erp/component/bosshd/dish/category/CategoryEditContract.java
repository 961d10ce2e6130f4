/*
 * Declares the view and presenter interfaces for the category edit screen. The presenter starts
 * queries, creates, modifications and deletes. The view shows a loaded category, supplies the
 * category from its form, and receives a success flag for each write.
 */
package com.sankuai.erp.component.bosshd.dish.category;

import android.app.Activity;

import com.sankuai.erp.component.bosshd.dish.bean.DishCateV2;
import com.sankuai.erp.component.bosshd.mvpbase.MvpView;
import com.sankuai.erp.component.bosshd.mvpbase.Presenter;

public class CategoryEditContract {

    interface CategoryEditView extends MvpView {

        void showMessage(String message);

        void onCategoryDeleted(boolean isSuccess);

        void showCategory(DishCateV2 category);

        DishCateV2 getCategory();

        void onCategoryModified(boolean isSuccess);

        /**
         * isContinued repeats the value that was passed to createCategory.
         */
        void onCategorySaved(boolean isSuccess, boolean isContinued);

    }

    interface CategoryEditPresenter extends Presenter {

        void queryCategory(int cateId);

        void modifyCategory(Activity activity);

        void createCategory(Activity activity, boolean isContinued);

        void deleteCategory(int cateId);

    }

}
