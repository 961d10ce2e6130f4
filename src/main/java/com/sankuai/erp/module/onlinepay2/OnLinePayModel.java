/*
 * Runs a scanner-code payment as a chain of server calls: requestTradeNo fetches a trade number,
 * its success hands it to submitPayment, and the submitted payment's status goes to
 * verifyPayResult. A PAID status reports success at once. A PAYING status starts a fixed-rate poll
 * that calls queryPayStatus until a terminal status or the retry cap, and other statuses report
 * failure. The polling task, retry counter and stop flag are instance state shared by the
 * scheduled task, the query callbacks and stopPolling, so one instance tracks one polling run at a
 * time.
 */
package com.sankuai.erp.module.onlinepay2;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.component.vip.http.helper.CloudApiHelper;
import com.sankuai.erp.domain.pay.PayStatus;
import com.sankuai.erp.module.onlinepay.PayBody;
import com.sankuai.erp.framework.util.DateUtils;
import com.sankuai.erp.sdk.http2.ApiCallback;
import com.sankuai.erp.sdk.http2.ApiRequest;
import com.sankuai.erp.sdk.http2.CallCreator;
import com.sankuai.erp.sdk.logger.SdkLog;
import com.sankuai.erp.sdk.smartthreadpoll.ThreadPool;
import com.sankuai.meituan.retrofit2.Call;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * @Description 在线支付相关逻辑
 */
class OnLinePayModel {

    /**
     * Handle of the fixed-rate polling task, kept so stopPolling can cancel it; each startPolling
     * replaces it.
     */
    private ScheduledFuture retryFuture;
    /**
     * Queries made in the current polling run. verifyPayResult resets it before polling starts,
     * and stopPolling resets it again.
     */
    private int retryCount = 0;
    /**
     * Volatile because the scheduled task and the request callbacks both read or write it; once
     * true, late query answers are ignored.
     */
    private volatile boolean pollingStopped = false;
    private static final String TAG = "CRM_OnLinePayModel";


    /**
     * Polls every 2000 ms. With MAX_RETRY_COUNT at 30, queries go out at 0, 2, … 58 s, and the
     * tick at 60 s reports the failure instead.
     */
    private static final int RETRY_INTERVAL_MS = 1 * 2000;
    private static final int MAX_RETRY_COUNT = 30;
    private static final int VALUE_ONE = 1;
    private static final int VALUE_TWO = 2;

    OnLinePayModel() {
    }

    /**
     * 请求交易流水号
     *
     * @param authCode       扫码枪authCode
     * @param onLinePayBean  OnLinePayBean
     * @param onLinePayCallback PayCallback
     */
    void requestTradeNo(final String authCode, final OnLinePayBean onLinePayBean, final PayCallback onLinePayCallback) {

        // The creator receives the OnLinePayService instance and returns the call that fetches a
        // trade number.
        CallCreator<OnLinePayService, String> creator
                = new CallCreator<OnLinePayService, String>() {
            @Override
            public Call<ApiResponse<String>> createCall(OnLinePayService service) {
                return service.getTradeNo();
            }
        };

        ApiCallback callback = new ApiCallback<String>() {
            @Override
            protected void onSuccess(String tradeNo) {
                try {
                    // Only this success path continues the flow, passing the trade number, scanner
                    // code and bean on to submitPayment. An exception thrown along the way is only
                    // logged, and the caller gets no callback.
                    SdkLog.info(TAG, "请求交易流水号 onUiSuccess " + "" + " tradeNo: " + tradeNo + "\n payNo: " + authCode + " \n onlinePayBean" + onLinePayBean.toString());

                    // 发起实际支付请求
                    submitPayment(authCode, tradeNo, onLinePayBean, onLinePayCallback);
                } catch (Exception e) {
                    SdkLog.warn(TAG, "catch 请求交易流水号 onUiSuccess " + e.getMessage());
                }
            }

            @Override
            protected void onError(ApiException e) {
                try {
                    SdkLog.error(TAG, "请求交易流水号 onUiError " + e.getErrorMsg());
                    // A non-empty server message replaces this default text. With a null callback,
                    // only the log line remains.
                    String errorMessage = "获取支付流水号失败，请检查网络连接是否正常";
                    if (onLinePayCallback != null) {

                        if (!TextUtils.isEmpty(e.getErrorMsg())) {
                            errorMessage = e.getErrorMsg();
                        }
                        onLinePayCallback.onFailure(errorMessage);
                    }
                } catch (Exception e1) {
                    SdkLog.error(TAG, "catch 请求交易流水号 onUiError" + e1.getMessage());
                }
            }
        };
        new ApiRequest<OnLinePayService, String>()
                .setApiClass(OnLinePayService.class)
                .setCallFunction(creator)
                .setCallback(callback)  // 后台异步，成功失败，回调
                .execute(CloudApiHelper.getConfig());
    }


    /**
     * 第二步正式发起支付
     *
     * @param authCode       扫码枪authCode
     * @param tradeNo        交易流水号
     * @param onLinePayBean  OnLinePayBean
     * @param onLinePayCallback PayCallback
     */
    private void submitPayment(final String authCode, final String tradeNo, final OnLinePayBean onLinePayBean, final PayCallback onLinePayCallback) {
        // The trade number from step one goes into the body next to the bean's order id, amount
        // and payment type id.
        final PayBody payBody = new PayBody();
        payBody.setAuthCode(authCode);
        payBody.setPayType(onLinePayBean.getPayTypeId());
        payBody.setTotalFee(onLinePayBean.getPayed());
        payBody.setTradeNo(tradeNo);
        payBody.setOrderNo(onLinePayBean.getOrderId());
        payBody.setLocalId(onLinePayBean.getOrderId());
        // The start time is the current time in milliseconds, and the source is fixed at 2.
        payBody.setStartTime(DateUtils.nowMillis());
        payBody.setSource(VALUE_TWO);

        CallCreator<OnLinePayService, PayStatus> creator =
                new CallCreator<OnLinePayService, PayStatus>() {
                    @Override
                    public Call<ApiResponse<PayStatus>>
                    createCall(OnLinePayService service) {
                        return service.payOnline(payBody);
                    }
                };

        ApiCallback<PayStatus> callback = new ApiCallback<PayStatus>() {
            @Override
            protected void onError(ApiException e) {
                try {
                    String errorMessage = "发起支付请求失败，请检查网络连接是否正常";
                    SdkLog.error(TAG, "发起支付请求 onUiError: " + e.getErrorMsg());

                    if (onLinePayCallback != null) {

                        if (!TextUtils.isEmpty(e.getErrorMsg())) {
                            errorMessage = e.getErrorMsg();
                        }
                        onLinePayCallback.onFailure(errorMessage);
                    }
                } catch (Exception e1) {
                    SdkLog.error(TAG, "catch 发起支付请求 onUiError: " + e1.getMessage());
                }

            }

            @Override
            protected void onSuccess(PayStatus payStatus) {
                try {
                    // The status is handed to verifyPayResult, which chooses between success,
                    // polling and failure.
                    SdkLog.error(TAG, "发起支付请求 onUiSuccess: " + payStatus.toString());
                    //先校验返回结果
                    verifyPayResult(payBody, payStatus, onLinePayCallback);
                } catch (Exception e) {
                    SdkLog.error(TAG, "catch 发起支付请求 onUiSuccess: " + e.getMessage());
                }
            }
        };

        new ApiRequest<OnLinePayService, PayStatus>()
                .setApiClass(OnLinePayService.class)
                .setCallFunction(creator)
                .setCallback(callback)  // 后台异步，成功失败，回调
                .execute(CloudApiHelper.getConfig());
    }

    /**
     * 支付和校验返回的结果
     */
    private void verifyPayResult(final PayBody payBody, PayStatus payStatus, final PayCallback onLinePayCallback) {
        SdkLog.info(TAG, "校验支付返回结果 payBody " + payBody.toString());
        SdkLog.info(TAG, "校验支付返回结果 PayStatus " + payStatus.toString());
        // PAID (code 2) succeeds immediately with the payment type the server returns, not the
        // bean's type id.
        if (payStatus.getPayStatus() == PayStatusEnum.PAID.getPayStatus()) {
            SdkLog.info(TAG, "校验支付返回结果" + ", 支付成功");
            if (null != onLinePayCallback) {
                onLinePayCallback.onSuccess(payStatus.getPayType());
            }
        } else if (payStatus.getPayStatus() == PayStatusEnum.PAYING.getPayStatus()) {
            SdkLog.info(TAG, "校验支付返回结果" + ", 支付中，进入重试");
            // The counter is reset so a fresh polling run gets its full 30 queries.
            retryCount = 0;
            // This wrapper logs each polling outcome before relaying it, so the caller hears about
            // polling results only through it. onFinish is not forwarded.
            startPolling(payBody.getTradeNo(), new PayCallback() {
                @Override
                public void onSuccess(int payType) {
                    SdkLog.info(TAG, "校验支付返回结果" + ", 进入重试，重试支付成功");
                    if (null != onLinePayCallback) {
                        onLinePayCallback.onSuccess(payType);
                    }
                }

                @Override
                public void onFailure(String errorMsg) {
                    SdkLog.info(TAG, "校验支付返回结果" + ", 进入重试，重试支付失败 " + errorMsg);
                    if (null != onLinePayCallback) {
                        onLinePayCallback.onFailure(errorMsg);
                    }
                }

                @Override
                public void onFinish() {

                }
            });
        } else if (payStatus.getPayStatus() == PayStatusEnum.PREHOLD.getPayStatus()) {
            // Only the literal code -1 matches here. An unknown code reaches the final branch,
            // where fromStatus also maps it to PREHOLD's description.
            SdkLog.info(TAG, "校验支付返回结果" + ", 无此状态");
            if (null != onLinePayCallback) {
                onLinePayCallback.onFailure(PayStatusEnum.PREHOLD.getPayDescribe());
            }
        } else {
            // Any other code fails with its matching description: for example 3 gives FAILED's
            // text and 0 gives HOLD's, while an unknown code like 7 gets PREHOLD's.
            String errorMsg = PayStatusEnum.fromStatus(payStatus.getPayStatus()).getPayDescribe();
            SdkLog.info(TAG, "校验支付返回结果, 错误 " + errorMsg);
            if (null != onLinePayCallback) {
                onLinePayCallback.onFailure(errorMsg);
            }
        }

    }

    private void startPolling(final String tradeNo, final PayCallback onLinePayCallback) {
        // Cleared first, so answers in this new run are not dropped because of an earlier stop.
        pollingStopped = false;

        // The first run fires immediately (delay 0), then once every RETRY_INTERVAL_MS until the
        // future is cancelled.
        retryFuture = ThreadPool.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {

                SdkLog.info(TAG, "支付中，重试第 " + retryCount + " 次");
                if (retryCount < MAX_RETRY_COUNT) {
                    retryCount++;
                    //查询支付结果
                    queryPayStatus(tradeNo, onLinePayCallback);
                } else {
                    // The exhaustion failure is posted to the main looper, so in this case the
                    // caller's onFailure runs on the main thread.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            SdkLog.info(TAG, "支付中，获取支付状态失败..");
                            if (null != onLinePayCallback) {
                                onLinePayCallback.onFailure("支付中，获取支付状态失败..");
                            }
                        }
                    });
                    //超过最大重试次数，不再进入重试，代表流程已经完结
                    stopPolling();
                }
            }
        }, 0L, RETRY_INTERVAL_MS, TimeUnit.MILLISECONDS);
    }

    //查询支付状态
    private void queryPayStatus(final String tradeNo, final PayCallback onLinePayCallback) {
        CallCreator<OnLinePayService, PayStatus> creator =
                new CallCreator<OnLinePayService, PayStatus>() {
                    @Override
                    public Call<ApiResponse<PayStatus>>
                    createCall(OnLinePayService service) {
                        return service.getPayStatus(tradeNo);
                    }
                };

        ApiCallback<PayStatus> callback = new ApiCallback<PayStatus>() {
            @Override
            protected void onError(final ApiException e) {
                // Failed queries are only logged. Polling keeps going, and the next tick tries
                // again until the cap is reached.
                SdkLog.error(TAG, "支付中，重新获取支付状态 onUiError " + e.getErrorMsg());
            }

            @Override
            protected void onSuccess(final PayStatus payStatus) {
                // Answers that arrive after stopPolling are dropped, so the caller is not notified
                // a second time.
                if (pollingStopped) {
                    return;
                }
                // Only PAID, CANCELED, FAILED and UNDO stop polling. Any other code, such as 1
                // (PAYING) or 0 (HOLD), leaves the scheduled task running.
                final int statusCode = payStatus.getPayStatus();
                SdkLog.info(TAG, "支付中，重新获取支付状态 onUiSuccess " + payStatus.toString());
                SdkLog.info(TAG, "支付中，重新获取支付状态 onUiSuccess " + PayStatusEnum.fromStatus(statusCode).getPayDescribe());

                //以下状态为终止状态，收到对应状态处理并停止轮询
                if(statusCode == PayStatusEnum.PAID.getPayStatus()){
                    if(null != onLinePayCallback){
                        onLinePayCallback.onSuccess(payStatus.getPayType());
                    }
                    // Stopping after the notification sets pollingStopped, which blocks any later
                    // answer.
                    stopPolling();
                } else if (statusCode == PayStatusEnum.CANCELED.getPayStatus()
                        || statusCode == PayStatusEnum.FAILED.getPayStatus()
                        || statusCode == PayStatusEnum.UNDO.getPayStatus()){
                    if(null != onLinePayCallback){
                        onLinePayCallback.onFailure("支付中，请求支付状态 ："+ PayStatusEnum.fromStatus(statusCode).getPayDescribe());
                    }
                    stopPolling();
                }

            }
        };

        new ApiRequest<OnLinePayService, PayStatus>()
                .setApiClass(OnLinePayService.class)
                .setCallFunction(creator)
                .setCallback(callback)  // 后台异步，成功失败，回调
                .execute(CloudApiHelper.getConfig());

    }

    private void stopPolling() {
        // The flag is set before cancelling, so answers that race with the cancellation are
        // ignored.
        pollingStopped = true;
        if (retryFuture != null) {
            // cancel(true) prevents further periodic runs and interrupts a run already in
            // progress.
            retryFuture.cancel(true);
        }
        // Reset so that a later polling run starts counting from zero.
        retryCount = 0;
    }


    /**
     * 处理扫码枪支付错误
     *
     * @param errorMsg 具体的错误信息
     */
    private void handleRequestFailure(String errorMsg, PayCallback onLinePayCallback) {
        SdkLog.error(TAG, "onFailure: " + errorMsg);
        if (null != onLinePayCallback) {
            onLinePayCallback.onFailure("发起请求支付失败");
        }
    }
}
