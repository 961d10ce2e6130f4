/*
 * Defines both sides of the promotion detail screen. View2 is what the presenter calls back when
 * categories load or a finish or delete succeeds. Presenter is what the fragment calls to start
 * those requests.
 */
package com.sankuai.erp.component.bosshd.discount.detail;

import com.sankuai.erp.component.bosshd.discount.bean.Promotion;
import com.sankuai.erp.component.bosshd.dish.bean.DishCateV2;
import com.sankuai.erp.component.bosshd.mvpbase.MvpView;

import java.util.List;

/**
 * 优惠详情contract
 */
public class DiscountDetailContract {

    public interface View2 extends MvpView {
        void onCategoriesLoaded(List<DishCateV2> allDishCateList);

        // 结束优惠成功
        void onDiscountFinished();

        // 删除优惠成功
        void onDiscountDeleted();
    }

    public interface Presenter extends com.sankuai.erp.component.bosshd.mvpbase.Presenter {
        void getAllCategories();

        void finishCurrentDiscount(Promotion promotion);

        void deleteDiscount(Promotion promotion);
    }
}
