package com.sankuai.erp.cashier.host;

import android.content.Context;

import com.sankuai.erp.component.messagesender.message.PosMessage;
import com.sankuai.erp.framework.business.export.bean.CheckoutSuccessResult;
import com.sankuai.erp.framework.enums.BusinessTypeEnum;

public interface CashierMainContract {

    /**
     * Higher priority replaces a showing dialog; equal or lower priority is dropped.
     */
    interface View2 {
        /**
         * 展示刷新订单的弹窗
         *
         * @param message 弹窗的提示信息
         * @param refresh 是否刷新订单
         * @param priority 展示优先级(1-最低，2-中 3-高)
         */
        void showOrderRefreshDialog(String message, boolean refresh, int priority);

        /**
         * True suppresses conflict dialogs for the current order. Merge dialogs are still shown,
         * because they are handled before this check.
         */
        boolean isBlocked();

        Context getViewContext();

        void showCheckoutSuccess(CheckoutSuccessResult result);
    }

    interface Presenter {
        /**
         * 释放餐台
         */
        void releaseTable();

        /**
         * 处理订单操作成功的消息
         *
         * @param message 订单操作成功的消息
         */
        void handleMessage(PosMessage message);

        /**
         * 处理结账成功后消息
         *
         * @param result 结账结果参数
         */
        void onCheckoutSuccess(CheckoutSuccessResult result);

        /**
         * 切换业务类型
         *
         * @param businessType 业务类型
         */
        void switchBusinessType(BusinessTypeEnum businessType);
    }
}
