/*
 * Declares the view and presenter interfaces for the create-discount screen: the presenter loads
 * dish categories and submits a new Promotion, and reports back through the view's success, empty
 * and categories callbacks.
 */
package com.sankuai.erp.component.bosshd.discount.create;

import android.app.Activity;

import com.sankuai.erp.component.bosshd.discount.bean.Promotion;
import com.sankuai.erp.component.bosshd.dish.bean.DishCateV2;
import com.sankuai.erp.component.bosshd.mvpbase.MvpView;
import com.sankuai.erp.component.bosshd.mvpbase.Presenter;

import java.util.List;

public class DiscountCreateContract {
    public interface CreateContractView extends MvpView{
        void onCreateSuccess();
        void showEmpty();
        void showCategories(List<DishCateV2> data);
    }

    public interface CreateContractPresenter extends Presenter{
        void getAllCategories();
        void createPromotion(Activity activity,Promotion data);
    }
}
