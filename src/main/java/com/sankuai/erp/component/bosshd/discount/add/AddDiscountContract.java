/*
 * Declares two empty, package-private nested interfaces that hook the add-discount screen into the
 * shared MVP base types.
 */
package com.sankuai.erp.component.bosshd.discount.add;

import com.sankuai.erp.component.bosshd.mvpbase.MvpView;
import com.sankuai.erp.component.bosshd.mvpbase.Presenter;

public class AddDiscountContract {
    interface AddDiscountView extends Presenter {

    }

    interface AddDiscountPresenter extends MvpView {

    }
}
