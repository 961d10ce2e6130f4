package com.sankuai.erp.component.order.contract;

import android.support.annotation.NonNull;
import android.support.annotation.UiThread;

import com.sankuai.erp.component.order.base.PermissionRequester;
import com.sankuai.erp.component.order.base.RetryableView;
import com.sankuai.erp.component.order.entity.to.OrderBaseTO;

/**
 * 逆结算相关接口
 */
@UiThread
public interface AntiCheckoutContract {
    /**
     * 逆结算界面
     */
    interface AntiCheckoutView extends RetryableView, PermissionRequester {
        /**
         * 显示加载框
         */
        void showLoading();

        /**
         * 显示加载框
         */
        void showLoading(String content);

        /**
         * 关闭加载框
         */
        void dismissLoading();

        /**
         * 显示 toast
         *
         * @param text 文字
         */
        void showToast(@NonNull String text);

        /**
         * 显示订单
         */
        void showOrderInfo(OrderBaseTO orderBaseTO);

        /**
         * 跳转结算页
         *
         * @param id            订单id
         * @param reverseStatus 逆结算状态
         * @param isRegisteredOrder 是否为会员订单
         */
        void jumpToCheckoutPage(@NonNull String id, int reverseStatus, boolean isRegisteredOrder);

        /**
         * 显示冲突订单信息
         *
         * @param orderNumber 当前订单号
         * @param hasVipOrder 是否存在会员订单
         */
        void showConflictDialog(String orderNumber, boolean hasVipOrder);

        /**
         * 界面是否有效
         *
         * @return 是否有效
         */
        boolean isValid();
    }

    /**
     * 事件处理
     */
    interface ActionCallback {
        /**
         * 解除与 view 的关联
         */
        void detachView();

        /**
         * 事件是否有效
         *
         * @return 是否有效
         */
        boolean isReady();
    }
}
