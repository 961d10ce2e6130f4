/*
 * Runs a pay-code payment against the pay service in stages. startPay fetches a trade number,
 * submitPayment sends the auth code, amount, order id and that trade number, and handlePayStatus
 * maps the returned status onto the callback. A paying status starts a repeating poll that queries
 * the status by trade number until PAID arrives or the query limit triggers a failure. pollCount
 * and pollFuture are instance state shared by every payment run through one model; starting a poll
 * resets the count and replaces the future.
 */
package com.sankuai.erp.module.onlinepay;

import android.os.Handler;
import android.os.Looper;

import com.sankuai.erp.module.vip.http.helper.ApiCallback;
import com.sankuai.erp.module.vip.http.helper.ApiHelper;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.util.DateUtil;
import com.sankuai.erp.sdk.smartthreadpoll.ThreadPool;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class OnLinePayModel {

    public static final int MODE_ONE = 1;
    public static final int MODE_TWO = 2;

    private static final String LOG_TAG = "OnLinePayModel";
    /**
     * Counts the status queries sent in the current poll. It is reset to zero when a poll starts
     * and again when one stops.
     */
    private int pollCount = 0;
    /**
     * With a 2000 ms interval, 30 queries cover roughly a minute of polling before the timeout
     * failure fires.
     */
    private static int MAX_POLL_COUNT = 30;
    private static int POLL_INTERVAL_MS = 2000;
    /**
     * Handle of the running poll. handleQueryStatus reports success only while this is set and not
     * cancelled.
     */
    private ScheduledFuture pollFuture;

    /**
     * Payment is submitted only from the trade-number request's success callback, so a failed
     * trade-number request ends the flow with onFailure and nothing is charged.
     */
    public void startPay(final String authCode,
                         final OnLinePayBean bean,
                         final OnLinePayCallback callback) {
        ApiHelper.execute(ApiHelper.create(OnLinePayService.class)
                        .getTradeNo(),
                new ApiCallback<String>() {
                    @Override
                    protected void onError(int errorCode, String errorMessage) {
                        handleTradeNoError(errorMessage, callback);
                    }

                    @Override
                    protected void onSuccess(String data) {
                        handleTradeNo(data, authCode, bean, callback);
                    }
                });
    }

    /**
     * 处理交易流水号成功
     *
     * @param data      交易流水号
     * @param authCode  付款码
     * @param bean      支付信息
     * @param callback  支付回调
     */
    private void handleTradeNo(String data, String authCode,
                               OnLinePayBean bean, OnLinePayCallback callback) {
        Logger2.trace("payNo: " + authCode + " \n onlinePayBean"
                + bean.toString());
        submitPayment(authCode, data, bean, callback);
    }

    /**
     * 处理交易流水号失败
     *
     * @param errorMsg     错误信息
     * @param callback     支付回调
     */
    private void handleTradeNoError(String errorMsg, OnLinePayCallback callback) {
        // The callback gets a fixed message, while the server's error text goes only to the log.
        callback.onFailure("请求交易流水号：网络连接失败 ");
        Logger2.error("请求交易流水号：网络连接失败 ", errorMsg);
    }

    /**
     * 收款
     *
     * @param authCode      支付码
     * @param tradeNo       交易流水号
     * @param bean          支付信息
     * @param callback      支付回调
     */
    public void submitPayment(final String authCode,
                              final String tradeNo,
                              final OnLinePayBean bean,
                              final OnLinePayCallback callback) {
        // The body is final so the success callback can later read its trade number to start
        // polling. The order id fills both orderNo and localId, and startTime is the moment of
        // submission.
        final PayBody body = new PayBody();
        body.setAuthCode(authCode);
        body.setPayType(bean.getPayTypeId());
        body.setTotalFee(bean.getPayed());
        body.setTradeNo(tradeNo);
        body.setOrderNo(bean.getOrderId());
        body.setLocalId(bean.getOrderId());
        body.setStartTime(DateUtil.now());
        body.setSource(2);
        ApiHelper.execute(ApiHelper.create(OnLinePayService.class)
                        .payOnline(body),
                new ApiCallback<PayStatus>() {
                    @Override
                    protected void onError(int errorCode, String errorMessage) {
                        handlePayRequestFailure(errorMessage, callback);
                    }

                    @Override
                    protected void onSuccess(PayStatus payStatus) {
                        handlePayStatus(body, payStatus, callback);
                    }
                });
    }

    private void handlePayStatus(PayBody body,
                                 PayStatus payStatus,
                                 final OnLinePayCallback callback) {
        // PAID reports success at once. PAYING polls on the trade number. PREHOLD and every other
        // status report failure with that status's own description.
        if (payStatus.getPayStatus() == PayStatusEnum.PAID.getPayStatus()) {
            callback.onSuccess();
        } else if (payStatus.getPayStatus() == PayStatusEnum.PAYING.getPayStatus()) {
            // Reset so this poll gets its full MAX_POLL_COUNT queries.
            pollCount = 0;
            // The wrapper forwards success and failure with null checks and ignores cancel.
            startPolling(body.getTradeNo(), new OnLinePayCallback() {
                @Override
                public void onSuccess() {
                    if (callback != null) {
                        callback.onSuccess();
                    }
                }

                @Override
                public void onFailure(String errMsg) {
                    if (callback != null) {
                        callback.onFailure(errMsg);
                    }
                }

                @Override
                public void onCancel() {

                }
            });
        } else if (payStatus.getPayStatus() == PayStatusEnum.PREHOLD.getPayStatus()) {
            String errMsg = PayStatusEnum.PREHOLD.getPayDescribe();
            Logger2.trace("错误： " + errMsg);
            if (callback != null) {
                callback.onFailure(errMsg);
            }
        } else {
            // fromStatus maps any remaining code to its enum entry, so the failure text is that
            // status's description.
            String errMsg = PayStatusEnum.fromStatus(payStatus.getPayStatus())
                    .getPayDescribe();
            Logger2.trace("错误： " + errMsg);
            if (callback != null) {
                callback.onFailure(errMsg);
            }
        }
    }

    /**
     * 处理支付请求失败
     *
     * @param errorMessage     错误信息
     * @param callback      支付回调
     */
    private void handlePayRequestFailure(String errorMessage,
                                         OnLinePayCallback callback) {
        // The server text is only logged; the caller sees a generic message.
        Logger2.error(LOG_TAG, "onFailure: " + errorMessage);
        if (callback != null) {
            callback.onFailure("发起请求支付失败");
        }
    }

    /**
     * Sends one status query. A network error is only logged and the callback is not told, so
     * during a poll the next tick simply queries again.
     */
    public void queryPayStatus(final String tradeNo,
                               final OnLinePayCallback callback) {
        ApiHelper.execute(ApiHelper.create(OnLinePayService.class)
                        .getPayStatus(tradeNo),
                new ApiCallback<PayStatus>() {
                    @Override
                    protected void onSuccess(PayStatus data) {
                        handleQueryStatus(tradeNo, data, callback);
                    }

                    @Override
                    protected void onError(int errorCode, String errorMessage) {
                        Logger2.error("请求支付状态失败： tradeNo: " + tradeNo, errorMessage);
                    }
                });
    }

    /**
     * 查询订单支付状态
     *
     * @param tradeNo   交易流水号
     * @param payStatus 支付状态
     * @param callback  支付回调
     */
    private void handleQueryStatus(String tradeNo, PayStatus payStatus, OnLinePayCallback callback) {
        // Success needs a live poll. Once stopPolling has cancelled the future, a later PAID
        // answer is dropped, so the callback fires once per poll. Non-PAID answers change nothing
        // and the poll continues.
        if (payStatus.getPayStatus() == PayStatusEnum.PAID.getPayStatus()
                && pollFuture != null && !pollFuture.isCancelled()) {
            stopPolling();
            callback.onSuccess();
        }
    }

    private void startPolling(final String tradeNo,
                              final OnLinePayCallback callback) {
        // The task is handed a zero delay and a POLL_INTERVAL_MS interval. Each run either sends
        // one more query or, once the limit is reached, ends the poll.
        pollFuture = ThreadPool.schedule(new Runnable() {
            @Override
            public void run() {
                // Trace: runs 1 through 30 each increment pollCount and query, so pollCount ends
                // at 30. The next run finds 30 < 30 false and takes the failure branch.
                if (pollCount < MAX_POLL_COUNT) {
                    pollCount++;
                    queryPayStatus(tradeNo, callback);
                } else {
                    // The timeout failure is posted to the main looper so the callback runs on the
                    // UI thread.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onFailure("支付中，获取支付状态失败..");
                            }
                        }
                    });
                    stopPolling();
                }
            }
        }, 0, POLL_INTERVAL_MS, TimeUnit.MILLISECONDS);
    }

    /**
     * cancel(true) may interrupt a tick that is in progress. Clearing pollCount lets the next poll
     * start from zero.
     */
    private void stopPolling() {
        if (pollFuture != null) {
            pollFuture.cancel(true);
        }
        pollCount = 0;
    }
}
