/*
 * Defines the contract between a screen that lists categories and their dishes and its presenter.
 * The presenter loads categories with their dishes, tracks which category is selected, saves new
 * orderings and pushes each result to the view through the view methods.
 */
package com.sankuai.erp.component.bosshd.dish.home;

import android.support.annotation.Nullable;

import com.sankuai.erp.component.bosshd.dish.bean.IDishWrapper;
import com.sankuai.erp.component.bosshd.dish.bean.cateogry.CategorySortBean;
import com.sankuai.erp.component.bosshd.dish.bean.cateogry.CategoryWrapper;
import com.sankuai.erp.component.bosshd.mvpbase.MvpView;
import com.sankuai.erp.component.bosshd.mvpbase.Presenter;

import java.util.List;

public interface CategoryContract {

    /**
     * Sentinel id meaning no category is chosen; the presenter starts with it and ignores it when
     * asked to select.
     */
    int NO_CATEGORY_ID = -1;

    String CODE_PAGE = "c_eco_2q60jbby";
    String CODE_CATEGORY_SORT = "b_eco_fv5de3kr_mc";
    String CODE_DISH_SORT = "b_eco_v4ta7wwd_mc";
    String CODE_ADD_DISH = "b_eco_fmk6fdnq_mc";
    String CODE_ADD_CATEGORY = "b_eco_r7dsg67p_mc";
    String CODE_SORT_MC = "b_eco_yrhycy7b_mc";

    //boss广告入口
    String CODE_BOSS_AD = "b_hddishlistbossad";

    //品类设置
    String CODE_CATEGORY_OPTION = "b_hddishlistcateoption";


    interface CategoryPresenter extends Presenter {

        /**
         * 退订所有订阅
         */
        void unsubscribe();

        /**
         * 加载品类、菜品数据
         */
        void loadData();

        /**
         * Returns the built category wrappers; the implementation hands back a copy, which is
         * empty before any load.
         */
        List<CategoryWrapper> getCategories();

        @Nullable
        CategoryWrapper getSelectedCategory();

        /**
         * 选择品类
         * @param categoryId
         */
        void selectCategory(int categoryId);

        /**
         * 设置选择的品类
         * @see #selectCategory(int)
         */
        void setSelectedCategory(int categoryId);

        /**
         * 保存菜品排序
         *
         * @param type 1-菜品, 其他-套餐
         * @param dishes 指定排序后的菜品
         */
        void saveDishSort(int categoryId, int type, List<IDishWrapper> dishes);

        /**
         * Sends a category ordering to the server; the implementation reloads all data when the
         * save returns a non-null result.
         */
        void saveCategorySort(CategorySortBean categoryIdList);
    }

    /**
     * Screen side of the contract, called by the presenter after each load, failure or selection
     * change.
     */
    interface CategoryView extends MvpView {
        void showCategories(List<CategoryWrapper> categories);
        void showDishes(List<IDishWrapper> dishes, String categoryName);
        void showError();

        /**
         * 外部显示loading信息时将Loading消失
         */
        void hideLoading();
    }
}
