/*
 * Runs online payment for dine-in orders on top of the shared flow. Starting a payment hands the
 * caller a placeholder result at once; a background task then fetches a trade number and runs
 * executeOnlinePay, logging monitor events after each step. Retry asks the SDK for the status of
 * an existing payment. Start and retry both end in OnlinePayResultCallback, which passes the
 * outcome to handlePayResult or handlePayError. Their disposables are kept so that cancel can stop
 * them. Group-coupon pays are added locally, saved to the server, and then given server ids
 * through applySaveResult.
 */
package com.sankuai.erp.framework.business.export.impl.strategy.pay;

import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.component.messagesender.PosMessageSender;
import com.sankuai.erp.component.messagesender.message.Action;
import com.sankuai.erp.component.messagesender.message.MessageAction;
import com.sankuai.erp.framework.business.bean.Order;
import com.sankuai.erp.framework.business.bean.Pay;
import com.sankuai.erp.framework.business.export.impl.BaseErpCallable;
import com.sankuai.erp.framework.business.export.impl.strategy.pay.bean.OnlinePayParam;
import com.sankuai.erp.framework.business.export.impl.strategy.pay.bean.OnlinePayResult;
import com.sankuai.erp.framework.service.to.SaveOnlinePayResultTO;
import com.sankuai.erp.framework.util.OrderMonitor;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.monitor.pay.PayType;
import com.sankuai.erp.sdk.common.ErpCallback;
import com.sankuai.erp.sdk.common.rx.BaseErpAsyncTask;
import com.sankuai.erp.sdk.common.rx.RxAsyncUtils;
import com.sankuai.paycenter.scancode.param.OnlinePaySdkParam;

import java.text.MessageFormat;
import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * Description:堂食线上支付实现
 */

public class DinerOnlinePay extends AbstractOnlinePay {
    /**
     * Separate tag for the raw start-parameter trace line.
     */
    private String debugTag = "DinerOnlinePayDebug";

    public DinerOnlinePay(Order order) {
        super(order);
    }

    @Override
    public void startOnlinePay(final OnlinePayParam param, final PayCallback<OnlinePayResult> callback) {
        // The caller gets this object before any network call. The background task later calls
        // setTradeNo and copy(payResult) on the same instance.
        final OnlinePayResult result = buildOnlinePayResult(order, param);
        notifySuccess(callback, result);

        if (param != null) {
            Logger2.trace(debugTag, ("startOnlinePay" + param.toString()));
        }
        // logKey ties together the three monitor log entries of one payment attempt.
        final String logKey = OrderMonitor.logStartOnlinePay(order.getOrderId(), param, PayType.PAY_TYPE_ORDER);
        Disposable disposable = RxAsyncUtils.asyncCall(new BaseErpCallable() {
            @Override
            public OnlinePayResult doInBackground() throws ApiException {
                return executePay();
            }

            public OnlinePayResult executePay() throws ApiException {
                // 获取外部交易号
                String tradeNo = fetchTradeNo();
                // Set before the pay call, so the trade number is on the result even if
                // executeOnlinePay throws.
                result.setTradeNo(tradeNo);
                OrderMonitor.logAfterGetTradeNo(order.getOrderId(), tradeNo, PayType.PAY_TYPE_ORDER, logKey);
                // 执行支付
                OnlinePayResult payResult = executeOnlinePay(param.getPayTypeId(), param.getPayed(), param.getAuthCode(), tradeNo);
                result.copy(payResult);
                OrderMonitor.logAfterOnlinePay(order.getOrderId(), payResult, PayType.PAY_TYPE_ORDER, logKey);
                return payResult;
            }
        }, new OnlinePayResultCallback(callback));
        // Kept so cancelOnlinePay can dispose it.
        disposables.add(disposable);
    }

    @Override
    public void retryOnlinePay(final OnlinePayResult result, final PayCallback<OnlinePayResult> callback) {
        // The caller receives the same result object again before polling starts.
        notifySuccess(callback, result);

        Disposable disposable = RxAsyncUtils.asyncCall(new BaseErpCallable() {
            @Override
            public OnlinePayResult doInBackground() throws ApiException {
                return retryPay();
            }

            public OnlinePayResult retryPay() throws ApiException {
                // 重新获取支付结果
                OnlinePaySdkParam param = OnlinePayConverter.toSdkParam(result);
                // The SDK status query is built from the previous result. The old order version
                // and target are kept, so a PAYING answer sends the caller back into another
                // retry.
                OnlinePaySdkParam payStatus = presenter.getPayStatus(param);
                Logger2.trace(TAG, "获取在线支付结果完成，onlinePayResult: " + payStatus);
                return OnlinePayConverter.toOnlinePayResult(payStatus, result.getOrderVersion(), result.target);
            }
        }, new OnlinePayResultCallback(callback));
        disposables.add(disposable);
    }

    /**
     * 提交团购券支付
     *
     * @param payTypeId
     * @param payed
     * @param authCode
     * @param groupCoupons
     */
    @Override
    public void submitGroupCouponPay(final int payTypeId, final int payed, final String authCode, final List<Pay.GroupCoupon> groupCoupons) {

        // Not added to disposables and reported to no callback; the outcome shows up only as local
        // pay changes and the ORDER/PAY refresh.
        RxAsyncUtils.asyncCall(new BaseErpAsyncTask() {
            @Override
            public Object doInBackground() throws ApiException {
                // 保存结果
                return saveGroupCoupon();
            }

            @Override
            public void onSuccess(@org.jetbrains.annotations.NotNull Object result) {
                // 应用结果
                applyResult((SaveOnlinePayResultTO) result);
            }

            public SaveOnlinePayResultTO saveGroupCoupon() throws ApiException {
                // 组装入参
                List<Pay> payList = payManager.addPay(payTypeId, payed,
                        authCode, groupCoupons);
                // The pays are added to the local manager before the save, so they stay local if
                // saveOnlinePays fails.
                return payManager.saveOnlinePays(payList);
            }

            public void applyResult(@org.jetbrains.annotations.NotNull SaveOnlinePayResultTO record) {
                // Skipped entirely if another order became current while saving.
                applySaveResult(record);
            }


            @Override
            public void onError(@org.jetbrains.annotations.NotNull ApiException e) {
                Logger2.error(TAG, MessageFormat.format("save snack order online group pay result failed, orderId: {0}, ", order.getOrderId()), e);
                // After logging the error, the screen is still refreshed so it shows the locally
                // added coupon pays.
                PosMessageSender.sendMessage(MessageAction.create(Action.Module.ORDER, Action.Order.PAY));
            }
        });

    }

    /**
     * Adapts the async result to the shared handling, keeping the caller's PayCallback for retry,
     * success and failure reports.
     */
    class OnlinePayResultCallback implements ErpCallback<OnlinePayResult> {
        private PayCallback<OnlinePayResult> callback;

        public OnlinePayResultCallback(PayCallback<OnlinePayResult> payCallback) {
            this.callback = payCallback;
        }

        @Override
        public void onSuccess(@org.jetbrains.annotations.NotNull OnlinePayResult onlinePayResult) {
            onResult(onlinePayResult);
        }

        public void onResult(@org.jetbrains.annotations.NotNull OnlinePayResult result) {
            handlePayResult(result, this.callback);
        }

        @Override
        public void onError(@org.jetbrains.annotations.NotNull ApiException e) {
            handlePayError(e, this.callback);
        }
    }

}
