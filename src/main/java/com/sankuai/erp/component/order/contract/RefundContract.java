package com.sankuai.erp.component.order.contract;

import android.content.Context;
import android.support.annotation.NonNull;

import com.sankuai.erp.component.order.base.PermissionRequester;
import com.sankuai.erp.component.order.base.RetryableView;
import com.sankuai.erp.framework.business.bean.OrderOperationBo;
import com.sankuai.erp.component.order.entity.to.InvoiceParam;
import com.sankuai.erp.component.order.entity.to.OrderDetailTOThrift;
import com.sankuai.erp.component.order.entity.to.RefundResult;
import com.sankuai.erp.component.order.entity.vo.OrderOperationVO;
import com.sankuai.erp.component.order.fragment.OrderDetailDialogFragment;

/**
 * Contract for the refund flow on the order detail page. RefundView shows loading, refund results
 * and dialogs, and RefundPresenter drives the refund, invoice, printing and manual confirmation
 * steps.
 */
public interface RefundContract {
    /**
     * 订单详情页中的退单界面
     */
    interface RefundView extends RetryableView, PermissionRequester {

        /**
         * 显示加载框
         *
         * @param text 显示的语句
         */
        void showLoading(String text);

        /**
         * 显示加载框
         *
         * @param text               显示的语句
         * @param cancelableOutOfSIT 点击弹框外面是否可以退出
         */
        void showLoading(String text, boolean cancelableOutOfSIT);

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
         * 获取页面的 Context
         *
         * @return Context
         */
        Context getContext();

        /**
         * 更新退款结果
         *
         * @param refundResult 退款结果
         */
        void updateChargeBackVO(RefundResult refundResult);

        /**
         * 更新退款中
         */
        void updateRefunding();

        /**
         * 更新因手动确认导致的界面变化
         */
        void updateByManualConfirm();

        /**
         * 显示明细弹窗
         *
         * @param orderDetail 订单明细
         */
        void showOrderDetailInfo(OrderDetailTOThrift orderDetail);

        /**
         * 更新退款失败
         */
        void updateRefundFailure();

        /**
         * 通知订单列表更新订单
         */
        void notifyOrderListRefresh();

        /**
         * 移除指定的弹窗
         *
         * @param tag 弹窗标记
         */
        void removeDialogByType(int tag);

        /**
         * 显示小票打印弹窗
         *
         * @param orderNumber 订单号
         */
        void showPrintOrderDialog(String orderNumber);

        /**
         * Called with the operation result when the member payment reversal succeeds.
         */
        void showReverseVipPaySuccess(OrderOperationVO orderOperationVO);

        /**
         * Called with the operation result when the member payment reversal fails. It is the
         * failure counterpart of showReverseVipPaySuccess.
         */
        void showReverseVipPayFailedDialog(OrderOperationVO orderOperationVO);
    }

    /**
     * 订单详情中的退单事件
     */
    interface RefundPresenter {
        /***
         * 初始化数据
         */
        void onViewReady();

        /**
         * 处理订单操作
         *
         * @param listener 订单操作
         */
        void handleOperation(OrderOperationBo listener);

        /***
         * 处理订单操作结果
         *
         * @param result 操作结果
         */
        void handleOperationResult(OrderOperationVO result);

        /**
         * 退单事件
         */
        void onRefundRequested(@NonNull String orderNumber);

        /**
         * 请求发票
         *
         * @param orderNumber  订单号
         * @param invoiceParam 发票参数
         */
        void requestInvoice(String orderNumber, InvoiceParam invoiceParam);

        /**
         * 展示订单明细
         *
         * @param orderNumber      订单号
         * @param debtorCheckCallback 回调
         */
        void showDetailDialog(String orderNumber, OrderDetailDialogFragment.DebtorCheckCallback debtorCheckCallback);

        /**
         * debtorPartnerId is a boxed Integer, so implementations must accept null. disConnect is
         * passed through as given.
         */
        void refundOrder(String orderNumber, Integer debtorPartnerId, boolean disConnect);

        /**
         * 校验退单
         *
         * @param orderNumber 订单号
         * @param reason      退单原因
         */
        void verifyRefund(@NonNull String orderNumber, String reason);

        /**
         * 确认退单
         *
         * @param orderNumber 订单号
         * @param isSaveTag   是否保存原因
         */
        void confirmRefund(@NonNull String orderNumber, boolean isSaveTag);

        /**
         * 退款失败重试
         */
        void onRetry();

        /**
         * 处理冲正结果
         *
         * @param orderOperationVO 操作结果
         */
        void handleReverseResult(OrderOperationVO orderOperationVO);

        /**
         * 打印购物小票
         *
         * @param orderNumber 订单号
         */
        void onPrintRequested(@NonNull String orderNumber);

        /**
         * 手动确认操作
         *
         * @param orderNumber 订单号
         */
        void onManualConfirm(@NonNull String orderNumber, String reasonTags);
    }

    /**
     * 底部视图变化监听器
     */
    interface RefundActionListener {
        /**
         * Statuses 0 to 3 use the same numbers as STATE_NORMAL to STATE_RETRY in ChargeBackDialog,
         * so keep the two sets in step. -1 marks no valid status, and 4 has no dialog state.
         */
        int STATUS_INVALID = -1;
        /**
         * 正常状态
         */
        int STATUS_NORMAL = 0;
        /**
         * 手动确认状态
         */
        int STATUS_MANUAL_CONFIRM = 1;
        /**
         * 退款成功状态
         */
        int STATUS_SUCCESS = 2;
        /**
         * 退款失败需要重试状态
         */
        int STATUS_RETRY = 3;
        /**
         * 退款失败状态
         */
        int STATUS_FAILED = 4;

        /**
         * 刷新底部按钮
         *
         * @param orderStatus  订单状态
         * @param hasHangOrder 是否有挂单信息
         */
        void refreshBottomView(int orderStatus, boolean hasHangOrder);

        /**
         * 退单 callback
         */
        void onClickCancelOrder();

        /**
         * 打印 callback
         */
        void onClickPrint();

        /**
         * 发票 callback
         */
        void onClickInvoice();

        /**
         * 逆结算 callback
         */
        void onClickAntiCheckout();
    }
}
