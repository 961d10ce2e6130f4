/*
 * Pairs the stored-value cancel dialog (View2) with its presenter: the view shows loading, errors
 * and success, and the presenter sends the cancel request and can be released.
 */
package com.sankuai.erp.module.vip2.client.storerecord.dialog;

import com.sankuai.erp.module.vip2.base.DialogConstants;
import com.sankuai.erp.module.vip2.base.LoadingController;
import com.sankuai.erp.module.vip2.bean.store.StoreCancelBean;

/**
 * 储值冲销合约接口
 */
public interface StoreCancelContract {
    interface View2 extends LoadingController {
        void showError(String errorMsg);

        void onCancelSuccess(Long billId);
    }

    interface Presenter extends DialogConstants {

        void cancelBill(StoreCancelBean bean);

        void release();
    }

}
