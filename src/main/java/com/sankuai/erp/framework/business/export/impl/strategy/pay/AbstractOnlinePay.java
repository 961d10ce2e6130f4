/*
 * Runs an order's online payment through a payment SDK and a remote online-pay service, and keeps
 * the local order in step with both. The subclass calls fetchTradeNo and then executeOnlinePay on
 * a worker thread. executeOnlinePay first records a PAYING pay with the service and then starts
 * the SDK payment. handlePayResult sorts the outcome: PAYING asks the caller to retry, and any
 * other status goes to processPayResult, which reports it to the service and then updates, deletes
 * or adds local pays. After each local change the order is recalculated asynchronously and an
 * ORDER/PAY message refreshes the screen. Async results are ignored once DataCenter holds a
 * different order, and cancelOnlinePay first disposes the in-flight requests kept in disposables.
 */
package com.sankuai.erp.framework.business.export.impl.strategy.pay;

import android.support.annotation.WorkerThread;
import android.text.TextUtils;

import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.component.messagesender.PosMessageSender;
import com.sankuai.erp.component.messagesender.message.Action;
import com.sankuai.erp.component.messagesender.message.MessageAction;
import com.sankuai.erp.framework.business.bean.OnlinePayResponse;
import com.sankuai.erp.framework.business.bean.Order;
import com.sankuai.erp.framework.business.bean.Pay;
import com.sankuai.erp.framework.business.calculate.OrderCalculator;
import com.sankuai.erp.framework.business.calculate.OrderCalculatorImpl;
import com.sankuai.erp.framework.business.export.exception.BusinessErrType;
import com.sankuai.erp.framework.business.export.impl.BaseErpCallable;
import com.sankuai.erp.framework.business.export.impl.strategy.pay.bean.OnlinePayParam;
import com.sankuai.erp.framework.business.export.impl.strategy.pay.bean.OnlinePayResult;
import com.sankuai.erp.framework.business.helper.PayConverter;
import com.sankuai.erp.framework.business.helper.PayManager;
import com.sankuai.erp.framework.business.DataCenter;
import com.sankuai.erp.framework.enums.PayStatusEnum;
import com.sankuai.erp.framework.service.ServiceLocator;
import com.sankuai.erp.framework.service.to.OnlinePayRecordTO;
import com.sankuai.erp.framework.service.to.OnlinePayResponseTO;
import com.sankuai.erp.framework.service.to.SaveOnlinePayResultTO;
import com.sankuai.erp.framework.util.BoxUtils;
import com.sankuai.erp.framework.util.CollectionUtils;
import com.sankuai.erp.framework.util.SLog;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.sdk.common.ErpCallback;
import com.sankuai.erp.sdk.common.rx.RxAsyncUtils;
import com.sankuai.paycenter.scancode.contants.OnlinePayStatusEnum;
import com.sankuai.paycenter.scancode.param.OnlinePaySdkParam;
import com.sankuai.paycenter.scancode.presenter.OnlinePaySdkManager;
import com.sankuai.sjst.ls.to.order.OrderPayTO;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import io.reactivex.disposables.Disposable;

/**
 * Description:抽象在线支付
 */

public abstract class AbstractOnlinePay implements OnlinePayHandler {
    /**
     * Log tag shared with subclasses, so their trace lines come out under the same name.
     */
    protected static final String TAG = "AbsOnlinePay";

    /**
     * Order this handler pays for; isCurrentOrder compares its id with DataCenter's order to drop
     * late results. The no-arg constructor leaves this field and the other collaborators null.
     */
    protected Order order;

    /**
     * SDK singleton used for the blocking trade-number, pay, status-query and cancel calls.
     */
    protected OnlinePaySdkManager presenter;
    /**
     * 获取交易号/发起支付 等 Disposable
     */
    protected Set<Disposable> disposables = new HashSet<>();

    /**
     * Holds the local pay list that addOrderPays, updatePayStatuses, deleteRemovedPays and the
     * group-coupon flow change; obtained with updateOrder(order) in the constructor.
     */
    protected PayManager payManager;

    protected OrderCalculator calculator;

    /**
     * Copied into every SDK pay request by executeOnlinePay; stays false unless a subclass assigns
     * it.
     */
    protected boolean quickPay;

    public AbstractOnlinePay() {
    }

    public AbstractOnlinePay(Order order) {
        this.order = order;
        this.presenter = OnlinePaySdkManager.getInstance();
        // The manager is pointed at this order as a side effect of building the handler.
        this.payManager = PayManager.INSTANCE.updateOrder(order);
        this.calculator = OrderCalculatorImpl.getInstance();
    }

    /**
     * 判断是否是当前订单的回调
     *
     * @return
     */
    protected boolean isCurrentOrder() {
        Order currentOrder = DataCenter.getInstance().getOrder();
        // Only ids are compared, so another Order instance for the same order still counts as
        // current.
        return TextUtils.equals(order.getOrderId(), currentOrder.getOrderId());
    }

    /**
     * 发送订单支付消息，刷新界面
     */
    protected void sendOrderPayMessage() {
        // ORDER/PAY is the refresh signal sent after each local pay change.
        PosMessageSender.sendMessage(MessageAction.create(Action.Module.ORDER, Action.Order.PAY));
    }

    /**
     * 将返回的支付记录加入本地订单
     *
     * @param response
     */
    protected void addOrderPays(OnlinePayResponseTO response) {
        // 更新本地数据
        order.setOrderVersion(response.getOrderVersion());
        // The version above is stored even when the server returns no pays.
        List<OrderPayTO> orderPays = response.getOrderPays();
        if (CollectionUtils.isEmpty(orderPays)) {
            return;
        }
        for (OrderPayTO orderPay : orderPays) {
            // No recalculation here; executeOnlinePay leaves that to the later result handling.
            Pay pay = PayConverter.toPay(orderPay);
            payManager.addPay(pay);
        }
    }

    /**
     * 重新计算订单并发送支付消息
     */
    protected void recalculateAndNotify() {
        // The message is sent only in onDone, so the screen reads totals that are already
        // recalculated.
        calculator.calculateCurrentAsync(new OrderCalculator.OrderCalculatorCallback() {
            @Override
            public void onDone() {
                sendOrderPayMessage();
            }
        });
    }

    /**
     * Each returned pay is matched to a local pay by database id, and its status and pay type are
     * overwritten. An empty list returns before the recalculation, so no refresh message is sent
     * in that case.
     */
    protected void updatePayStatuses(OnlinePayResponse response) {
        // 更新本地数据
        order.setOrderVersion(response.getOrderVersion());
        List<Pay> pays = response.getPays();
        if (CollectionUtils.isEmpty(pays)) {
            return;
        }
        for (Pay pay : pays) {
            payManager.updatePayStatusByDbId(pay.getDbId(), pay.getStatus());
            payManager.updatePayTypeByDbId(pay.getDbId(), pay.getPayTypeId());
        }
        calculator.calculateCurrentAsync(new OrderCalculator.OrderCalculatorCallback() {
            @Override
            public void onDone() {
                sendOrderPayMessage();
            }
        });
    }

    /**
     * Unlike updatePayStatuses, this recalculates and sends the refresh message even when nothing
     * was deleted. The cancel path relies on that to refresh the screen.
     */
    protected void deleteRemovedPays(OnlinePayResponse response) {
        // 更新本地数据
        order.setOrderVersion(response.getOrderVersion());
        List<Long> deletedPayIds = response.getDeletedPayIds();
        if (!CollectionUtils.isEmpty(deletedPayIds)) {
            for (Long deletedPayId : deletedPayIds) {
                // A null id becomes 0L and is still passed to deletePayByDbID.
                long payDbId = BoxUtils.unboxOrDefault(deletedPayId, 0L);
                payManager.deletePayByDbID(payDbId);
            }
        }
        calculator.calculateCurrentAsync(new OrderCalculator.OrderCalculatorCallback() {
            @Override
            public void onDone() {
                sendOrderPayMessage();
            }
        });
    }

    /**
     * Placeholder result with the order's id and version and the requested pay type and amount,
     * with no trade number yet. The target is this handler, so later notify and cancel calls come
     * back here.
     */
    protected OnlinePayResult buildOnlinePayResult(Order order, OnlinePayParam param) {
        OnlinePayResult result = new OnlinePayResult();
        result.setOrderId(order.getOrderId());
        result.setOrderVersion(order.getOrderVersion());
        OnlinePayResult.OnlinePayBean bean = new OnlinePayResult.OnlinePayBean();
        bean.setPayTypeId(param.getPayTypeId());
        bean.setPayed(param.getPayed());
        result.setOnlinePayBean(bean);
        result.setTarget(this);
        return result;
    }

    /**
     * 获取交易号
     *
     * @return
     */
    @WorkerThread
    protected String fetchTradeNo() throws ApiException {
        // Blocking SDK call. A null reply or an empty trade number becomes an ApiException with
        // code ONLINE_PAY_GET_TRADE_NO_FAILED.
        OnlinePaySdkParam param = presenter.fetchTradeNo();
        if (param == null || TextUtils.isEmpty(param.getTradeNo())) {
            SLog.debug(TAG, "startOnlinePay(), getTradeNo exception, ");
            // The SDK's own failReason is preferred; otherwise a generic "pay failed, please
            // retry" text is used.
            String message = param != null && !TextUtils.isEmpty(param.getFailReason()) ? param.getFailReason() : "支付失败，请重试";
            throw ApiException.builder().errorCode(BusinessErrType.Pay.ONLINE_PAY_GET_TRADE_NO_FAILED.code).errorMsg(message);
        }
        return param.getTradeNo();
    }

    /**
     * 执行支付
     *
     * @param payTypeId
     * @param payed
     * @param authCode
     * @param tradeNo
     * @return
     */
    @WorkerThread
    protected OnlinePayResult executeOnlinePay(int payTypeId, int payed, String authCode, String tradeNo)
            throws ApiException {
        // 发送支付中的 Pay 到 LS
        List<OrderPayTO> orderPays = new ArrayList<>();
        // A single PAYING pay carrying the trade number is submitted before money moves. The
        // service's response supplies the pay ids and the order version that toSdkParam uses for
        // the SDK request.
        orderPays.add(OnlinePayConverter.toOrderPayTO(payTypeId, payed, PayStatusEnum.PAYING.getStatus(), tradeNo));
        OnlinePayRecordTO record = new OnlinePayRecordTO();
        record.setOrderId(order.getOrderId());
        record.setOrderVersion(order.getOrderVersion());
        record.setOrderPays(orderPays);
        // Blocking call. An ApiException here propagates, so the SDK payment is never started.
        OnlinePayResponseTO orderPayResponse = ServiceLocator.getOnlinePayService().submitOnlinePay(record);

        // 更新订单
        if (isCurrentOrder()) {
            // The server record exists either way; it is merged into local pays only if the user
            // is still on this order.
            addOrderPays(orderPayResponse);
        }
        // 发起支付
        OnlinePaySdkParam param = OnlinePayConverter.toSdkParam(order.getOrderId(), authCode, orderPayResponse);
        // quickPay is set on the SDK request here because toSdkParam does not take it.
        param.setQuickPay(quickPay);
        OnlinePaySdkParam sdkResult = presenter.onlinePay(param);
        Logger2.trace(TAG, "发起在线支付完成，onlinePayResult: " + sdkResult);
        if (sdkResult == null) {
            throw ApiException.builder().errorCode(BusinessErrType.Pay.ONLINE_PAY_FAILED.code).errorMsg("onlinePaySdkResult == null");
        }
        // The version comes from the submit response, not from order, so it matches the server
        // after the PAYING pay was added.
        return OnlinePayConverter.toOnlinePayResult(sdkResult, orderPayResponse.getOrderVersion(), this);
    }

    /**
     * 处理支付结果
     *
     * @param onlinePayResult
     */
    protected void handlePayResult(OnlinePayResult onlinePayResult, PayCallback<OnlinePayResult> callback) {
        // 该错误码按未支付处理
        if (onlinePayResult.errorCode == 16126) {
            // Error code 16126 forces NOT_PAY. For example, a result with errorCode 16126 and
            // status PAYING skips the retry branch and is reported through the failure path.
            onlinePayResult.setStatus(PayStatusEnum.NOT_PAY.getStatus());
        }
        int status = onlinePayResult.getStatus();
        switch (PayStatusEnum.getStatusEnum(status)) {
            case PAYING: {
                // 支付中
                Logger2.trace(TAG, "支付中，onlinePayResult: " + onlinePayResult);
                // A pending payment is not reported to the service. The screen is refreshed and
                // onPayRetry lets the caller poll again, for example through retryOnlinePay.
                recalculateAndNotify();
                notifyRetry(callback, onlinePayResult);
                break;
            }
            case PAYED: {
                // 支付成功
                Logger2.trace(TAG, "支付成功，onlinePayResult: " + onlinePayResult);
                // Success and failure both go through processPayResult with checkOnly false. The
                // callback hears the outcome only when the service save completes.
                processPayResult(onlinePayResult, false, callback);
                break;
            }
            default:
                // 支付失败
                Logger2.error(TAG, "支付失败，onlinePayResult: " + onlinePayResult);
                processPayResult(onlinePayResult, false, callback);
                break;
        }
    }

    /**
     * 处理支付异常
     *
     * @param error
     */
    protected void handlePayError(ApiException error, PayCallback<OnlinePayResult> callback) {
        Logger2.error(TAG, "支付失败，", error);
        // The screen is refreshed so any PAYING pay already merged by executeOnlinePay is shown
        // before the caller gets the error.
        recalculateAndNotify();
        invokeFailure(callback, error);
    }

    @Override
    public void notifyPayResult(OnlinePayResult result, boolean checkOnly) {
        // Entry point for results that arrive outside this handler's own flow; there is no
        // callback, and checkOnly is passed on to the record.
        processPayResult(result, checkOnly, null);
    }

    public void processPayResult(final OnlinePayResult result, final boolean checkOnly, final PayCallback<OnlinePayResult> callback) {
        // Only final statuses reach the service; a PAYING result is logged and dropped here.
        if (result.getStatus() == PayStatusEnum.PAYING.getStatus()) {
            Logger2.warn(TAG, "在线支付正在支付中，无需更新LS");
            return;
        }

        // doInBackground runs the blocking service call asynchronously; the outcome is delivered
        // to the ErpCallback below.
        RxAsyncUtils.asyncCall(new BaseErpCallable() {
            @Override
            public OnlinePayResponse doInBackground() throws ApiException {
                return saveResult();
            }

            public OnlinePayResponse saveResult() throws ApiException {
                // checkOnly goes into the record built by toRecordTO; the service reply is wrapped
                // as an OnlinePayResponse.
                OnlinePayRecordTO record = OnlinePayConverter.toRecordTO(result, checkOnly);
                OnlinePayResponseTO response = ServiceLocator.getOnlinePayService().queryOnlinePay(record);
                return new OnlinePayResponse(response);
            }
        }, new ErpCallback<OnlinePayResponse>() {
            @Override
            public void onSuccess(@org.jetbrains.annotations.NotNull OnlinePayResponse response) {
                onSaveCompleted(response);
            }

            public void onSaveCompleted(@org.jetbrains.annotations.NotNull OnlinePayResponse response) {
                Logger2.trace(TAG, "saveOnlinePayResult completed，onlinePayResp = " + response);
                // If the order has changed, the callback is not invoked at all.
                if (!isCurrentOrder()) {
                    Logger2.warn(TAG, "saveOnlinePayResult completed，current order is not correct, return");
                    return;
                }

                // The two branches are independent. A response with both pays and deleted ids
                // calls onSuccess and then onError, and a response with neither reaches the
                // callback with nothing.
                if (!com.sankuai.erp.platform.util.CollectionUtils.isEmpty(response.getPays())) {
                    // 更新支付状态
                    updatePayStatuses(response);
                    invokeSuccess(callback, result);
                }

                if (!com.sankuai.erp.platform.util.CollectionUtils.isEmpty(response.getDeletedPayIds())) {
                    // 删除支付记录
                    deleteRemovedPays(response);
                    // The failure carries the pay result's own failReason and errorCode, not
                    // anything from the service response.
                    ApiException e = ApiException.builder().errorMsg(result.getFailReason()).errorCode(result.getErrorCode());
                    invokeFailure(callback, e);
                }
            }

            @Override
            public void onError(@org.jetbrains.annotations.NotNull ApiException e) {
                Logger2.error(TAG, "handleCancelPay failed，", e);
                // A save error recalculates, refreshes the UI and reports the error to the callback.
                recalculateAndNotify();
                invokeFailure(callback, e);
            }
        });
    }

    @Override
    public void cancelOnlinePay(final OnlinePayResult result, final ErpCallback<OnlinePayResponse> callback) {
        // Disposing the pending trade-number, pay and status requests keeps their late results out
        // of handlePayResult after the cancel.
        disposeSubscriptions();
        // 支付取消
        RxAsyncUtils.asyncCall(new BaseErpCallable() {
            @Override
            public OnlinePayResponse doInBackground() throws ApiException {
                return cancelOnServer();
            }

            public OnlinePayResponse cancelOnServer() throws ApiException {
                return cancelOnlinePayOnServer(result);
            }
        }, new CancelCallback(callback));
    }

    /**
     * 清空请求
     */
    private void disposeSubscriptions() {
        // Null entries are skipped. The set is always emptied afterwards, so the same disposables
        // are never disposed twice.
        if (!disposables.isEmpty()) {
            for (Disposable disposable : disposables) {
                if (disposable != null) {
                    disposable.dispose();
                }
            }
        }
        disposables.clear();
    }

    /*
     * 撤消支付操作
     */
    public OnlinePayResponse cancelOnlinePayOnServer(OnlinePayResult result) throws ApiException {
        // Blocking. The SDK must answer with status CANCELED; otherwise ONLINE_PAY_CANCEL_FAILED
        // is thrown and the service is not told. On success the caller's result object is set to
        // NOT_PAY and reported to the service with checkOnly false.
        Logger2.trace(TAG, "撤消支付开始，onlinePayParam: " + result);
        // 转换参数
        OnlinePaySdkParam param = OnlinePayConverter.toSdkParam(result);
        // 请求撤消支付
        OnlinePaySdkParam cancelResult = presenter.cancelPay(param);
        // 判断撤消支付结果
        Logger2.trace(TAG, "撤消支付完成，onlinePayResult: " + cancelResult);
        // A null SDK reply counts as not cancelled.
        boolean isCancel = (cancelResult != null && cancelResult.getStatus() == OnlinePayStatusEnum.CANCELED.getPayStatus());
        Logger2.trace(TAG, "撤消支付完成, result: " + isCancel);
        if (!isCancel) {
            throw ApiException.builder().errorCode(BusinessErrType.Pay.ONLINE_PAY_CANCEL_FAILED.code).errorMsg(BusinessErrType.Pay.ONLINE_PAY_CANCEL_FAILED.message);
        }
        result.setStatus(PayStatusEnum.NOT_PAY.getStatus());
        // 通知 LS 取消支付结果
        OnlinePayRecordTO record = OnlinePayConverter.toRecordTO(result, false);
        OnlinePayResponseTO response = ServiceLocator.getOnlinePayService().queryOnlinePay(record);
        return new OnlinePayResponse(response);
    }

    /**
     * Applies the cancel response to the local order before passing it to the caller's
     * ErpCallback.
     */
    class CancelCallback implements ErpCallback<OnlinePayResponse> {
        private ErpCallback<OnlinePayResponse> callback;

        public CancelCallback(ErpCallback<OnlinePayResponse> callback) {
            this.callback = callback;
        }

        @Override
        public void onSuccess(@org.jetbrains.annotations.NotNull OnlinePayResponse onlinePayResultTO) {
            handleCancelResult(onlinePayResultTO);
        }

        public void handleCancelResult(@org.jetbrains.annotations.NotNull OnlinePayResponse onlinePayResult) {
            Logger2.error(TAG, "cancelOnlinePay complete, onlinePayResultTO: " + onlinePayResult);
            // If another order is current, the caller's callback is not invoked.
            if (!isCurrentOrder()) {
                Logger2.warn(TAG, "cancelOnlinePay completed，current order is not correct, return");
                return;
            }
            // Removes the pays the service deleted for the cancelled payment, then recalculates
            // and refreshes.
            deleteRemovedPays(onlinePayResult);
            if (callback != null) {
                callback.onSuccess(onlinePayResult);
            }
        }

        @Override
        public void onError(@org.jetbrains.annotations.NotNull ApiException e) {
            Logger2.error(TAG, "cancelOnlinePay failed, e, ", e);
            // The caller gets a fixed ONLINE_PAY_CANCEL_FAILED code and message instead of the
            // original exception.
            invokeErrorCode(callback, BusinessErrType.Pay.ONLINE_PAY_CANCEL_FAILED);
        }
    }

    /**
     * onPaySuccess is also used before any work starts, to hand the placeholder result to the
     * caller.
     */
    protected void notifySuccess(PayCallback<OnlinePayResult> callback, OnlinePayResult payResult) {
        if (callback != null) {
            callback.onPaySuccess(payResult);
        }
    }

    protected void notifyRetry(PayCallback callback, OnlinePayResult result) {
        if (callback != null) {
            callback.onPayRetry(result);
        }
    }

    protected void invokeSuccess(ErpCallback<OnlinePayResult> callback, OnlinePayResult result) {
        if (callback != null) {
            callback.onSuccess(result);
        }
    }

    /**
     * Builds a fresh ApiException from the enum's code and message; a null callback is ignored.
     */
    protected void invokeErrorCode(ErpCallback callback, BusinessErrType.Pay errorType) {
        if (callback != null) {
            callback.onError(ApiException.builder().errorCode(errorType.code).errorMsg(errorType.message));
        }
    }

    protected void invokeFailure(ErpCallback callback, ApiException error) {
        if (callback != null) {
            callback.onError(error);
        }
    }

    /**
     * Runs after a group-coupon save. Each server orderPayId is written onto the local pay found
     * by pay type, trade number and coupon code, through PayManager.INSTANCE. It returns early
     * without recalculating if the order is not current or there are no items.
     */
    protected void applySaveResult(SaveOnlinePayResultTO record) {
        if (!isCurrentOrder()) {
            return;
        }

        // 更新订单
        order.setOrderVersion(record.getOrderVersion());
        List<SaveOnlinePayResultTO.OnlinePayResultItemTO> onlinePayItems = record.getOnlinePayItems();
        if (com.sankuai.erp.platform.util.CollectionUtils.isEmpty(onlinePayItems)) {
            return;
        }

        for (SaveOnlinePayResultTO.OnlinePayResultItemTO item : onlinePayItems) {
            long orderPayId = item.getOrderPayId();
            int payTypeId = item.getPayTypeId();
            String tradeNo = item.getTradeNo();
            String couponCode = item.getCouponCode();
            PayManager.INSTANCE.updatePayDbId(payTypeId, tradeNo, couponCode, orderPayId);
        }

        // Recalculates only after the ids are set, so the refresh message reflects the saved pays.
        calculator.calculateCurrentAsync(new OrderCalculator.OrderCalculatorCallback() {
            @Override
            public void onDone() {
                sendOrderPayMessage();
            }
        });
    }

}
