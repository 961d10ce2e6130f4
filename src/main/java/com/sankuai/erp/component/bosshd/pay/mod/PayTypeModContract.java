/*
 * Pairs the edit dialog's callbacks with the presenter's single save call. The presenter reports
 * back through showToast, onSaveSuccess and onSaveFailure, on top of the MvpView loading calls.
 */
package com.sankuai.erp.component.bosshd.pay.mod;

import com.sankuai.erp.component.bosshd.mvpbase.MvpView;
import com.sankuai.erp.component.bosshd.pay.bean.mod.PayTypeModReq;

/**
 * 修改支付方式contact
 */
public interface PayTypeModContract {
    interface View2 extends MvpView {
        void showToast(int i);
        void onSaveSuccess();

        void onSaveFailure();
    }

    interface Presenter extends com.sankuai.erp.component.bosshd.mvpbase.Presenter {
        void savePayType(PayTypeModReq request);
    }
}
