/*
 * Declares empty view and presenter contracts for the promotion management screen, adding nothing
 * beyond the MVP base types.
 */
package com.sankuai.erp.component.bosshd.discount;

import com.sankuai.erp.component.bosshd.mvpbase.MvpView;
import com.sankuai.erp.component.bosshd.mvpbase.Presenter;

/**
 * 优惠管理 mvp
 */
public class ManageContract {

    interface ManageView extends MvpView {
    }

    interface ManagePresenter extends Presenter {
    }
}
