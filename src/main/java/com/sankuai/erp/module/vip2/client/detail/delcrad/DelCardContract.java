/*
 * Pairs the deletion dialog's view, which shows loading, errors and the final close, with a
 * presenter that runs the deletion request and can release its view.
 */
package com.sankuai.erp.module.vip2.client.detail.delcrad;

import com.sankuai.erp.module.vip2.base.DialogConstants;
import com.sankuai.erp.module.vip2.base.LoadingController;

public interface DelCardContract {

    interface View2 extends LoadingController {
        void showInternal();

        void showError(String message);

        void dismissInternal();
    }

    interface Presenter extends DialogConstants {

        /**
         * 释放view
         */
        void detachView();

        /**
         * 注销会员
         */
        void deleteCard(long customerId);
    }
}
