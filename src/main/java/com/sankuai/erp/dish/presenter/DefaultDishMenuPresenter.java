/*
 * Uses the base dish menu behaviour unchanged and only forwards the view.
 */
package com.sankuai.erp.dish.presenter;

public class DefaultDishMenuPresenter extends BaseDishMenuPresenter {


    public DefaultDishMenuPresenter(DishMenuContract.DishMenuView view) {
        super(view);
    }
}
