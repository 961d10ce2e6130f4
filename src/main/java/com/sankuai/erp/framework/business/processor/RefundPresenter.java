/*
 * Refunds one online pay and records each step with the online pay service. refundPay builds an
 * SDK refund bean and a one-item pay-update request; submitRefund stores that request, marks the
 * pay CANCELING in PayManager, then asks the online pay SDK to refund. handleRefundResult saves
 * the SDK outcome through saveRefundResult and maps it to a local pay status, or reports progress
 * so another attempt can follow. Every service call returns an order version that is written to
 * the current order, so later requests carry it. updatePayStatus separately sets a pay to
 * CANCELED, deleting it locally, or back to PAYED.
 */
package com.sankuai.erp.framework.business.processor;

import android.support.annotation.NonNull;

import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.component.messagesender.PosMessageSender;
import com.sankuai.erp.component.messagesender.message.Action;
import com.sankuai.erp.component.messagesender.message.MessageAction;
import com.sankuai.erp.framework.business.UseCaseRegistry;
import com.sankuai.erp.framework.business.bean.Order;
import com.sankuai.erp.framework.business.bean.Pay;
import com.sankuai.erp.framework.business.bean.RequestRefundResultBean;
import com.sankuai.erp.framework.business.calculate.OrderCalculator;
import com.sankuai.erp.framework.business.calculate.OrderCalculatorImpl;
import com.sankuai.erp.framework.business.export.usercase.HoldOrderService;
import com.sankuai.erp.framework.business.export.usercase.PayService2;
import com.sankuai.erp.framework.business.helper.PayManager;
import com.sankuai.erp.framework.enums.PayStatusEnum;
import com.sankuai.erp.framework.service.ServiceLocator;
import com.sankuai.erp.framework.service.to.PayUpdateItemTO;
import com.sankuai.erp.framework.service.to.PayUpdateRequestTO;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.sdk.common.ErpCallback;
import com.sankuai.erp.sdk.common.rx.BaseErpAsyncTask;
import com.sankuai.erp.sdk.common.rx.RxAsyncUtils;
import com.sankuai.paycenter.scancode.intf.BatchRefundErrorCallback;
import com.sankuai.paycenter.scancode.param.RefundPayBean;
import com.sankuai.paycenter.scancode.param.RefundResultBean;
import com.sankuai.paycenter.scancode.presenter.OnlinePaySdkManager;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps no per-refund state in fields; the pay, callback and attempt travel through method
 * arguments and captured finals.
 */
public class RefundPresenter {

    /**
     * Refund status codes compared with the SDK's getRefundStatus in saveRefundResult and
     * handleRefundResult.
     */
    public static int REFUND_SUCCESS = 1;
    public static int REFUND_PROCESSING = 2;
    public static int REFUND_FAILED = 3;
    private static final String LOG_TAG = "CheckoutPresenter_Refund";
    /**
     * Resolved when the presenter is created; every request reads the current order's id and
     * version through it.
     */
    HoldOrderService orderService = UseCaseRegistry.getUseCase(HoldOrderService.class);
    OrderCalculator calculator = OrderCalculatorImpl.getInstance();

    public void refundPay(String remark, PayService2.RefundCallback callback, Pay mRefundingPay, int attempt) {
        // A pay without a coupon sends a null coupon code.
        final String couponNo = mRefundingPay.getCoupon() != null ? mRefundingPay.getCoupon().getCode() : null;

        final RefundPayBean refundPayBean = new RefundPayBean(
                mRefundingPay.getTradeNo(),
                couponNo,
                mRefundingPay.getPayTypeId(),
                mRefundingPay.getPayed(),
                0
        );
        // Built with the bean's trade number, the pay's present status and operation type 1;
        // saveRefundResult later rewrites that status once the SDK reports an outcome.
        final PayUpdateRequestTO orderOnlineRefundRequestTO = buildPayUpdateRequest(remark,
                mRefundingPay.getDbId(),
                refundPayBean.getTradeNum(), mRefundingPay.getStatus(), 1);


        // attempt is passed through unchanged and only increased when the SDK reports the refund
        // as still processing.
        submitRefund(refundPayBean, mRefundingPay.getDbId(), orderOnlineRefundRequestTO, callback, attempt);
    }

    @NonNull
    public PayUpdateRequestTO buildPayUpdateRequest(String remark, long dbId, String tradeNo, int status, int operType) {
        // Id and version are read at build time, so a request built before a version change
        // carries the old version unless refreshed, as saveRefundResult does.
        Order order = orderService.getCurrentOrder();
        final String orderId = order.getOrderId();
        final int orderVersion = order.getOrderVersion();
        final List<PayUpdateItemTO> orderOnlineRefundTOs = new ArrayList<>();
        // Exactly one item per request; saveRefundResult relies on this by editing item 0.
        orderOnlineRefundTOs.add(new PayUpdateItemTO(0, tradeNo, dbId, remark, operType, status));
        return new PayUpdateRequestTO(orderId, orderVersion, orderOnlineRefundTOs);
    }

    /**
     * shouldDelete true maps to CANCELED and removes the pay locally; false restores it to PAYED,
     * both sent with operation type 2.
     */
    public void updatePayStatus(boolean shouldDelete, final ErpCallback<Integer> callback, final Pay mRefundingPay) {
        final PayStatusEnum status;
        if (shouldDelete) {
            status = PayStatusEnum.CANCELED;
        } else {
            status = PayStatusEnum.PAYED;
        }
        final PayUpdateRequestTO request = buildPayUpdateRequest(
                null,
                mRefundingPay.getDbId(),
                mRefundingPay.getTradeNo(),
                status.getStatus(),
                2);

        RxAsyncUtils.asyncCall(new BaseErpAsyncTask<Integer>() {
            @Override
            public Integer doInBackground() throws ApiException {
                // The integer returned by the service is the new order version.
                return ServiceLocator.getOnlinePayService().updateOnlinePayResult(request);
            }

            public void handleResult(@NotNull Integer version) {
                // The version is stored first so any request built after this carries it.
                UseCaseRegistry.getUseCase(HoldOrderService.class).getCurrentOrder().setOrderVersion(version);

                // The status is set on the in-memory pay before a CANCELED pay is deleted by its
                // db id.
                PayManager.getPayManager().getPayByDbID(mRefundingPay.getDbId()).setStatus(status.getStatus());
                if (status == PayStatusEnum.CANCELED) {
                    PayManager.getPayManager().deletePayByDbID(mRefundingPay.getDbId());
                }
                // Recalculation is asynchronous and the ORDER UPDATE message goes out only when it
                // finishes; callback.onSuccess below is called without waiting for it.
                calculator.calculateCurrentAsync(new OrderCalculator.OrderCalculatorCallback() {
                    @Override
                    public void onDone() {
                        PosMessageSender.sendMessage(MessageAction.create(
                                Action.Module.ORDER, Action.Order.UPDATE
                        ));
                    }
                });
                callback.onSuccess(version);
            }

            @Override
            public void onSuccess(@NotNull Integer version) {
                handleResult(version);
            }

            @Override
            public void onError(@NotNull ApiException e) {
                // On failure no local state changes; an ORDER PAY message is still sent before the
                // error reaches the caller.
                PosMessageSender.sendMessage(MessageAction.create(
                        Action.Module.ORDER, Action.Order.PAY
                ));
                callback.onError(e);
            }

        });
    }


    /**
     * Two steps in order: the pay-update request is stored with the service first, and only after
     * that succeeds is the SDK refund started; a failure in the first step reports onApiError and
     * no refund is attempted.
     */
    private void submitRefund(final RefundPayBean refundPayBean, final long dbId, final PayUpdateRequestTO request,
                              final PayService2.RefundCallback callback, final int attempt) {
        RxAsyncUtils.asyncCall(new BaseErpAsyncTask<Integer>() {
            @Override
            public Integer doInBackground() throws ApiException {
                Integer version = ServiceLocator.getOnlinePayService().updateOnlinePay(request);
                Logger2.trace(LOG_TAG, "Ls 入库 done orderVersion" + version);
                return version;
            }

            public void handleResult(@NotNull final Integer version) {
                // Must run before refundBatch: it saves the returned version on the current order
                // and marks the pay CANCELING while the SDK works.
                final List<RefundPayBean> mRefundPayBeans = prepareRefundBeans(version, dbId, refundPayBean);
                final RefundPayBean payBean = refundPayBean;
                final OnlinePaySdkManager onlineSDKIntf = OnlinePaySdkManager.getInstance();
                // The batch holds only the single bean built by refundPay.
                onlineSDKIntf.refundBatch(mRefundPayBeans,
                        new BatchRefundErrorCallback() {
                            @Override
                            public void onSuccess(List<RefundResultBean> refundResultBeen) {
                                handleRefundResult(refundResultBeen, payBean, dbId, attempt, callback, request);
                            }

                            @Override
                            public void onError(ApiException e) {
                                Logger2.trace(LOG_TAG, e.getErrorMsg());
                                e.printStackTrace();
                                // SDK errors leave the pay marked CANCELING; only the callback is
                                // told.
                                callback.onApiError(e);
                            }
                        }
                );
            }

            @Override
            public void onSuccess(@NotNull Integer version) {
                handleResult(version);
            }

            @Override
            public void onError(@NotNull ApiException e) {
                Logger2.trace(LOG_TAG, "请求刷新LS error" + e.getErrorMsg());
                callback.onApiError(e);
            }

        });
    }

    @NonNull
    private List<RefundPayBean> prepareRefundBeans(@NotNull Integer version, long dbId, RefundPayBean refundPayBean) {
        orderService.getCurrentOrder().setOrderVersion(version);
        Logger2.trace(LOG_TAG, "Ls 预先入口成功 内存更新  orderVersion" + version);
        PayManager.getPayManager().updatePayStatusByDbId(dbId, PayStatusEnum.CANCELING.getStatus());
        Logger2.trace(LOG_TAG, "内存更新  支付状态");
        return singletonRefundList(refundPayBean);
    }

    private void handleRefundResult(List<RefundResultBean> refundResultBeen, final RefundPayBean refundPayBean, final long dbId,
                                    final int attempt, final PayService2.RefundCallback callback, final PayUpdateRequestTO request) {
        Logger2.trace(LOG_TAG, "GX SUccess");
        // Only the first result is used, matching the one-bean batch that was sent.
        RefundResultBean resultBean = refundResultBeen.get(0);
        //保存退款结果
        RxAsyncUtils.asyncCall(new BaseErpAsyncTask<RequestRefundResultBean>() {
            @Override
            public RequestRefundResultBean doInBackground() throws ApiException {
                // The outcome is persisted with the service before any local pay status changes.
                return saveRefundResult(request, resultBean, refundResultBeen);
            }

            public void handleResult(@NotNull RequestRefundResultBean result) {
                Logger2.trace(LOG_TAG, "获取到了 支付结果" + refundPayBean.toString());
                // The db id from the server result is replaced by the local one this refund
                // started with.
                result.dbID = dbId;
                Logger2.trace(LOG_TAG, "获取到了 支付结果" + refundPayBean.toString());
                // Example: a PROCESSING result keeps the pay CANCELING and calls onRefundProgress
                // with attempt plus one, so repeated calls report 1, 2, 3 and so on; any other
                // status ends the flow through onRefundResult.
                if (result.mRefundPayBean.getRefundStatus() == REFUND_PROCESSING) {
                    PayManager.getPayManager().getPayByDbID(dbId).setStatus(PayStatusEnum.CANCELING.getStatus());
                    Logger2.trace(LOG_TAG, "退款中。。。。。。。");
                    callback.onRefundProgress(resultBean.getRefundDescription(), attempt + 1);
                } else {
                    Logger2.trace(LOG_TAG, "明确结果。。。。。。。");
                    //退款成功
                    if (result.mRefundPayBean.getRefundStatus() == REFUND_SUCCESS) {
                        // Success cancels the pay locally; any other final status puts it back to
                        // PAYED.
                        PayManager.getPayManager().getPayByDbID(dbId).setStatus(PayStatusEnum.CANCELED.getStatus());
                    } else {
                        //退款失败
                        PayManager.getPayManager().getPayByDbID(dbId).setStatus(PayStatusEnum.PAYED.getStatus());

                    }
                    if (PayManager.getPayManager().getPayByDbID(dbId) != null)
                        Logger2.trace(LOG_TAG, "PayManager.getPayManager().getPayByDbID(dbIDToUpdate)" + PayManager.getPayManager().getPayByDbID(dbId).toString());
                    else {
                        Logger2.trace(LOG_TAG, "PayManager.getPayManager().getPayByDbID(dbIDToUpdate)Pay 删了");
                    }
                    callback.onRefundResult(result);
                }
            }

            @Override
            public void onSuccess(@NotNull RequestRefundResultBean result) {
                handleResult(result);
            }

            @Override
            public void onError(@NotNull ApiException e) {
                Logger2.trace(LOG_TAG, "GX SUccess ERROR");
                Logger2.trace(LOG_TAG, "退款异常 支付接口。。。。。。。" + e.getErrorMsg() + "\n" + e.toString());
                e.printStackTrace();
                callback.onApiError(e);
            }

        });
    }


    @NonNull
    private RequestRefundResultBean saveRefundResult(PayUpdateRequestTO request, RefundResultBean result, List<RefundResultBean> refundResultBeen)
            throws ApiException {
        // Refreshes version and id from the current order, since the version stored by
        // prepareRefundBeans is newer than the one captured when the request was built.
        request.setOrderVersion(orderService.getCurrentOrder().getOrderVersion());
        request.setOrderId(orderService.getCurrentOrder().getOrderId());
        // Maps refund status to pay status for the single request item: FAILED to PAYED, SUCCESS
        // to CANCELED, anything else to CANCELING.
        if (result.getRefundStatus() == REFUND_FAILED) {
            request.getOrderOnlineRefundTOs().get(0).setStatus(PayStatusEnum.PAYED.getStatus());
        } else if (result.getRefundStatus() == REFUND_SUCCESS) {
            request.getOrderOnlineRefundTOs().get(0).setStatus(PayStatusEnum.CANCELED.getStatus());
        } else {
            request.getOrderOnlineRefundTOs().get(0).setStatus(PayStatusEnum.CANCELING.getStatus());
        }
        Logger2.trace(LOG_TAG, "退款结果LS 入库" + result.getRefundStatus());
        // The new version is saved at once so the local order matches the server's version.
        Integer orderVersion = ServiceLocator.getOnlinePayService().updateOnlinePayResult(request);
        orderService.getCurrentOrder().setOrderVersion(orderVersion);
        RequestRefundResultBean resultBean = new RequestRefundResultBean();
        // dbID here comes from the SDK result; handleRefundResult later overwrites it with the
        // local db id.
        resultBean.dbID = result.getOrderPayId();
        resultBean.status = result.getRefundStatus();

        resultBean.mRefundPayBean = refundResultBeen.get(0);
        return resultBean;
    }

    /**
     * Wraps one bean in a new mutable list because refundBatch takes a list.
     */
    @NonNull
    private List<RefundPayBean> singletonRefundList(RefundPayBean refundPayBean) {
        List<RefundPayBean> mRefundPayBeans = new ArrayList<>();
        mRefundPayBeans.add(refundPayBean);
        return mRefundPayBeans;
    }
}
