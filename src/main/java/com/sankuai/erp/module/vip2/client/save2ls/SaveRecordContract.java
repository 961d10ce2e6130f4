/*
 * Pairs the presenter that saves a member shift record with the view it drives through loading,
 * failure, toast and dismissal.
 */
package com.sankuai.erp.module.vip2.client.save2ls;

import com.sankuai.erp.component.bean.vip.VipRecordEvent;
import com.sankuai.erp.module.vip2.base.DialogConstants;
import com.sankuai.erp.module.vip2.base.LoadingController;

public interface SaveRecordContract {
    interface Presenter extends DialogConstants {
        void saveRecord(VipRecordEvent event);
        void detach();
    }

    interface View2 extends LoadingController {
        /**
         * 显示交班存储不成功提示
         */
        void onSaveFailed();
        void dismissInternal();
        /**
         * SaveRecordNoticeDialog uses this as its attempt counter, and the presenter calls it once
         * per request.
         */
        void showInternal();
        void showToast(String message);
    }

}
