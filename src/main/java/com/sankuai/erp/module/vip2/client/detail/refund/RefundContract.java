/*
 * Groups the two sides of the refund screen: the presenter starts a refund of a balance for one
 * customer, and the view receives either the resulting bill or an error message.
 */
package com.sankuai.erp.module.vip2.client.detail.refund;

import com.sankuai.erp.component.vip.bean.result.RefundBillBean;
import com.sankuai.erp.module.vip2.base.DialogConstants;
import com.sankuai.erp.module.vip2.base.LoadingController;

public interface RefundContract {

    interface View2 extends LoadingController {
        void showInternal();

        void onRefundSuccess(RefundBillBean data);

        void showError(String errorMsg);
    }

    interface Presenter extends DialogConstants {
        void refund(long customerId, long payBalance);

        void detachView();
    }

}
