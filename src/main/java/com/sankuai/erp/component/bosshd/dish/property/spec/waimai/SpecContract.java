/*
 * Pairs the spec dialog with its presenter: the presenter receives submitted specs and answers
 * through showResult with a result code and row index.
 */
package com.sankuai.erp.component.bosshd.dish.property.spec.waimai;

import com.sankuai.erp.component.bosshd.dish.bean.DishSkuV2;
import com.sankuai.erp.component.bosshd.mvpbase.MvpView;
import com.sankuai.erp.component.bosshd.mvpbase.Presenter;

import java.util.List;

public class SpecContract {

    interface ResultView extends MvpView {
        void showResult(int result, int index);
    }

    interface SpecPresenter extends Presenter {
        void submitSpecs(List<DishSkuV2> specs);
    }
}
