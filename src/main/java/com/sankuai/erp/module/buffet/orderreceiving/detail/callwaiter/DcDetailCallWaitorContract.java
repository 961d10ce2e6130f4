/*
 * Pairs the call-waiter view and presenter roles: the presenter loads and confirms a message by
 * id, and the view renders the detail, the loading state and the button.
 */
package com.sankuai.erp.module.buffet.orderreceiving.detail.callwaiter;

import android.graphics.Bitmap;

import com.sankuai.erp.module.buffet.orderreceiving.detail.LoadingView2;
import com.sankuai.erp.module.buffet.orderreceiving.detail.widget.DcNewDetailVO;

/**
 * desc  : 呼叫服务员 接口
 */
public interface DcDetailCallWaitorContract {

    interface CallWaiterView extends LoadingView2 {

        /**
         * 展示用户头像
         */
        void showUserImage(Bitmap roundedCornerBitmap);

        /**
         * 回显订单信息
         */
        void showDetail(DcNewDetailVO dcDetailTO);


        /**
         * 设置底部确认按钮显示
         */
        void setProcessedButton(String text, boolean enableBtn);


        /**
         * The presenter checks this before touching the view in every callback, so true has to
         * mean the UI can no longer be updated.
         */
        boolean isFragmentDetach();


    }

    interface CallWaiterPresenter {
        void processCall(long msgId);

        /**
         * @param messageId messageId
         */
        void loadDetail(long messageId);
    }
}
