package com.sankuai.erp.module.vip2.client.detail.refund;

import com.sankuai.erp.component.vip.bean.result.RefundBillBean;
import com.sankuai.erp.module.vip2.base.BasePresenter;
import com.sankuai.erp.module.vip2.base.BaseView;

public interface RefundContract {

    interface View2 extends BaseView {
        void showInternal();

        void onRefundSuccess(RefundBillBean data);

        void showError(String errorMsg);
    }

    interface Presenter extends BasePresenter {
        void refund(long customerId, long payBalance);

        void detachView();
    }

}
