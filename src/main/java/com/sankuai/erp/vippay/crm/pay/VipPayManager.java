/*
 * Runs one member payment against the CRM service as a chain of RxJava requests and reports each
 * step to the caller's callbacks. A payment first asks whether an SMS code is needed, sends one if
 * needed and none was given, then gets a trade number, submits the payment, polls while the server
 * says it is paying, and finally confirms success to fetch the bill. cancel asks the server to
 * cancel a trade and polls while it is still cancelling. Every step reads and writes one shared
 * VipPayResult. It caches the SMS flag and trade number, so resume can continue from the last
 * recorded status without repeating finished requests. pay and cancel each replace it with a new
 * one.
 */
package com.sankuai.erp.vippay.crm.pay;

import android.text.TextUtils;

import com.sankuai.erp.common.http.ExceptionCenter;
import com.sankuai.erp.component.vippay.bean.crm.request.VipPayBody;
import com.sankuai.erp.component.vippay.bean.crm.request.VipPayParam;
import com.sankuai.erp.component.vippay.bean.crm.response.CrmPayStatus;
import com.sankuai.erp.component.vippay.bean.crm.response.VipPayResult;
import com.sankuai.erp.component.vippay.bean.erp.response.BillInfo;
import com.sankuai.erp.component.vippay.constant.PayStatusEnum;
import com.sankuai.erp.component.vippay.net.CrmVipPayService;
import com.sankuai.erp.component.vippay.net.ServerException;
import com.sankuai.erp.component.vippay.net.VipPayRxClient;
import com.sankuai.erp.component.vippay.net.VipPayRxTransformers;
import com.sankuai.erp.component.vippay.util.UiUtils;
import com.sankuai.erp.framework.util.DateUtils;
import com.sankuai.erp.sdk.config.UserInfoManager;
import com.sankuai.erp.sdk.logger.SdkLog;

import java.text.MessageFormat;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;

public class VipPayManager implements VipPayController {
    private static final String TAG = "Checkout_VipPayManager";

    /**
     * pollPayStatus zips retry signals with range(1, MAX_RETRY_COUNT) and stops on count 10, so a
     * status is queried at most 10 times with 9 waits of RETRY_DELAY_SECONDS between them, 18
     * seconds in all.
     */
    protected static final int MAX_RETRY_COUNT = 10;//最大等待次数
    protected static final int RETRY_DELAY_SECONDS = 2;//两次等待的间隔
    private static final String PAY_FAILED_MESSAGE = "会员支付失败，请重试";
    private static final String CANCEL_FAILED_MESSAGE = "会员支付撤消失败，请重试";

    /**
     * Set by pay; while null, the pay notify methods still update payResult but call nobody.
     */
    private PayCallback callback;
    /**
     * Set by cancel; the cancel notify methods skip the call while it is null.
     */
    private CancelCallback cancelCallback;

    /**
     * Set only by pay; sendVerifyCode, buildPayBody and confirmPaySuccess read it, so those steps
     * need pay to have run first.
     */
    private VipPayParam payParam;

    private CrmVipPayService crmService;

    private Subscription subscription;
    /**
     * Shared state of the current attempt: status and message written by the notify methods, plus
     * cached payNeedSms, tradeNo, depositCode and billId that resume and the fetch methods reuse.
     */
    private VipPayResult payResult;

    public VipPayManager() {
        crmService = VipPayRxClient.createService(CrmVipPayService.class);

        // An empty result exists from the start, so the notify methods and resume always have an
        // object to write to and read from.
        payResult = VipPayResult.builder().build();

    }

    @Override
    public void pay(VipPayParam payParam, PayCallback callback) {

        this.payParam = payParam;
        this.callback = callback;

        // A freshly built result means values cached by an earlier attempt, such as the SMS flag
        // and trade number, are not reused; only resume keeps them.
        payResult = VipPayResult.builder().build();

        checkNeedSms();
    }

    /**
     * First step of a payment: marks it PAYING, then gets the SMS flag from the cache or the
     * server and stores it on payResult so a later resume skips that query.
     */
    private void checkNeedSms() {
        notifyProgress("等待收款结果....", PayStatusEnum.PAYING.getPayStatus());
        fetchNeedSms().subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean result) {
                // A null flag can't be tested in the branch below without unboxing, so it is
                // reported as a failure.
                if (result == null) {
                    SdkLog.error(UiUtils.formatLogTag(TAG),MessageFormat.format("vip会员支付判断是否需要发送验证码失败，result:{0}", result));
                    notifyFailure(PAY_FAILED_MESSAGE, PayStatusEnum.FAILED.getPayStatus());
                    return;
                }
                SdkLog.info(UiUtils.formatLogTag(TAG),MessageFormat.format("vip会员支付判断是否需要发送验证码成功，payNeedSms:{0}", result));
                payResult.setPayNeedSms(result);
                // A code is requested only when the server needs one and the caller has not
                // supplied a depositCode; with a code already given, the payment is submitted
                // directly.
                if (result && TextUtils.isEmpty(payParam.getDepositCode())) {
                    sendVerifyCode();
                } else {
                    submitPay();
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                SdkLog.error(UiUtils.formatLogTag(TAG),"vip会员支付判断是否需要发送验证码失败，", throwable);
                notifyFailure(getErrorMessage(throwable, PAY_FAILED_MESSAGE),
                        PayStatusEnum.FAILED.getPayStatus());
            }
        });
    }

    /**
     * depositCode is read from payResult, not payParam, so submitPay must copy it over before
     * calling this. Some fields are renamed on the way: dishDiscountTotalPrice becomes
     * dishDiscountPrice, orderDiscountTotalPrice becomes campaignDiscountPrice, storePayAmount
     * becomes usedAssetAmt. payTime is taken when the body is built, so each submit carries its
     * own time.
     */
    private VipPayBody buildPayBody() {
        return VipPayBody.builder()
                .orderId(payParam.getOrderId())
                .mobile(payParam.getMobile())
                .depositCode(payResult.getDepositCode())
                .amount(payParam.getAmount())
                .dishDiscountPrice(payParam.getDishDiscountTotalPrice())
                .campaignDiscountPrice(payParam.getOrderDiscountTotalPrice())
                .autoOddment(payParam.getAutoOddment())
                .reductionPrice(payParam.getReductionPrice())
                .receivable(payParam.getReceivable())
                .payed(payParam.getPayed())
                .usedAssetAmt(payParam.getStorePayAmount())
                .crmCampaignTOs(payParam.getCrmCampaigns())
                .payTime(DateUtils.nowMillis())
                .payTypeIds(payParam.getPayTypes())
                .build();
    }

    /**
     * A failure to get the trade number or to submit the payment reaches the same error handler. A
     * returned status goes to handleStatus, which may poll or confirm next.
     */
    private void submitPay() {
        fetchTradeNo()
                .flatMap(new Func1<Long, Observable<CrmPayStatus>>() {
                    @Override
                    public Observable<CrmPayStatus> call(Long tradeNo) {
                        SdkLog.info(UiUtils.formatLogTag(TAG),
                                MessageFormat.format("vip会员支付获取tradeNo成功，tradeNo:{0}", String.valueOf(tradeNo)));
                        // Stored before the request so buildPayBody picks up the code and the
                        // trade number is kept for polling and confirmation.
                        payResult.setDepositCode(payParam.getDepositCode());
                        payResult.setTradeNo(tradeNo);

                        // 上传支付
                        VipPayBody payBody = buildPayBody();
                        return crmService.crmVipPay(
                                payParam.getVipId(),
                                String.valueOf(UserInfoManager.getInstance().getUserId()),
                                payResult.getTradeNo(), payBody)
                                .compose(VipPayRxTransformers.<CrmPayStatus>serverResultTransformer());
                    }
                })
                .subscribe(new Action1<CrmPayStatus>() {
                    @Override
                    public void call(CrmPayStatus payData) {
                        SdkLog.info(UiUtils.formatLogTag(TAG), "vip会员支付完成,type = " + payData.getStatus());
                        // Only a PAID answer updates billId; for CRM_PAY_CONFIRM_FAILED the value
                        // already on payResult is sent on to confirmation.
                        if (payData.getStatus() == PayStatusEnum.PAID.getPayStatus()) {
                            payResult.setBillId(payData.getBillId());
                        }
                        handleStatus(payData.getStatus(), payData.getErrorMsg());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        SdkLog.error(UiUtils.formatLogTag(TAG), "vip会员支付失败，", throwable);
                        notifyFailure(getErrorMessage(throwable, PAY_FAILED_MESSAGE),
                                PayStatusEnum.FAILED.getPayStatus());
                    }
                });
    }

    /**
     * Picks the next step from the status last written to payResult. A failed confirmation is
     * retried. A payment still PAYING is polled again under the stored trade number. Any other
     * status, FAILED included, restarts at the SMS check, which reuses the cached flag and trade
     * number.
     */
    @Override
    public void resume() {
        PayStatusEnum status = PayStatusEnum.fromStatus(payResult.getPayStatus());
        switch (status) {
            case CRM_PAY_CONFIRM_FAILED:
                notifyProgress("会员支付成功, 确认中....", PayStatusEnum.CRM_PAY_CONFIRM_FAILED.getPayStatus());
                confirmPaySuccess();
                break;
            case PAYING:
                pollPayStatus(payResult.getTradeNo(), false);
                break;
            case FAILED:
                checkNeedSms();
                break;
            default:
                checkNeedSms();
        }
    }

    /**
     * Replaces payResult with one holding only the trade number and operator, so state from an
     * earlier pay is discarded. Both the server's answer and a request error go through
     * handleCancelStatus; an error arrives as CANCEL_FAILED with a readable message.
     */
    @Override
    public void cancel(long tradeNo, int operator, CancelCallback cancelCallback) {
        this.cancelCallback = cancelCallback;
        payResult = VipPayResult.builder().build();
        payResult.setTradeNo(tradeNo);
        payResult.setOperator(operator);
        notifyCancelProgress("正在撤消会员信息，请稍候", PayStatusEnum.UNDO.getPayStatus());
        subscription = crmService.crmVipPayReverse(tradeNo)
                .compose(VipPayRxTransformers.<CrmPayStatus>serverResultTransformer())
                .subscribe(new Action1<CrmPayStatus>() {
                    @Override
                    public void call(CrmPayStatus cancelData) {
                        SdkLog.info(UiUtils.formatLogTag(TAG),
                                MessageFormat.format("vip会员支付撤消成功，tradeNo:{0}", cancelData.getStatus()));

                        handleCancelStatus(cancelData.getStatus(), cancelData.getErrorMsg());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        SdkLog.error(UiUtils.formatLogTag(TAG), "vip会员支付撤消失败，", throwable);
                        handleCancelStatus(PayStatusEnum.CANCEL_FAILED.getPayStatus(),
                                getErrorMessage(throwable, CANCEL_FAILED_MESSAGE));
                    }
                });
    }

    /**
     * PAYING leads to polling. PAID and CRM_PAY_CONFIRM_FAILED both go on to confirmation. HOLD,
     * which the log describes as a payment never started, fails with a fixed message. Any other
     * status fails with the server's errMsg. The raw status is passed to notifyFailure, so the
     * failure callback sees exactly what the server returned.
     */
    private void handleStatus(int status, String errMsg) {
        PayStatusEnum payStatus = PayStatusEnum.fromStatus(status);
        switch (payStatus) {
            case PAYING:
                pollPayStatus(payResult.getTradeNo(), false);
                break;
            case CRM_PAY_CONFIRM_FAILED:
            case PAID:
                confirmPaySuccess();
                break;
            case HOLD:
                SdkLog.error(UiUtils.formatLogTag(TAG),
                        MessageFormat.format("vip会员支付未发起，tradeNo:{0}", payResult.getTradeNo()));
                notifyFailure("未发起会员支付，请重试", status);
                break;
            default:
                notifyFailure(errMsg, status);
                break;
        }
    }

    /**
     * Branches on the constant's position in PayStatusEnum's declaration order, not on its status
     * code, so reordering that enum changes which branch runs. Position 4 polls again in cancel
     * mode, 5 reports success, 6 fails with the fixed cancel message, and any other position fails
     * with errMsg.
     */
    private void handleCancelStatus(int status, String errMsg) {
        int ordinal = PayStatusEnum.fromStatus(status).ordinal();
        switch (ordinal) {
            case 4:
                // 需要继续轮询
                pollPayStatus(payResult.getTradeNo(), true);
                break;
            case 5:
                notifyCancelSuccess("会员支付撤消成功", status);
                break;
            case 6:
                notifyCancelFailure(CANCEL_FAILED_MESSAGE, status);
                break;
            default:
                notifyCancelFailure(errMsg, status);
                break;

        }
    }

    /**
     * Queries the status of tradeNo again and again while the server answers PAYING or UNDO, with
     * a RETRY_DELAY_SECONDS gap, up to MAX_RETRY_COUNT queries. The final status goes back to the
     * flow that started polling, and that handler may start another poll.
     */
    private void pollPayStatus(long tradeNo, final boolean isCancellation) {
        subscription = crmService.crmVipPayStatus(tradeNo, String.valueOf(UserInfoManager.getInstance().getUserId()))
                .compose(VipPayRxTransformers.<CrmPayStatus>serverResultTransformer())
                .flatMap(new Func1<CrmPayStatus, Observable<CrmPayStatus>>() {
                    @Override
                    public Observable<CrmPayStatus> call(CrmPayStatus payData) {
                        SdkLog.info(UiUtils.formatLogTag(TAG),
                                MessageFormat.format("vip会员支付请求支付状态成功，type:{0}", payData.getStatus()));
                        // Turning the in-progress states into errors is what makes retryWhen
                        // resubscribe, and each resubscription sends the whole status request
                        // again.
                        if (payData.getStatus() == PayStatusEnum.PAYING.getPayStatus()) {
                            return Observable.error(new OnlinePayDoingException("支付中，请稍候"));
                        } else if (payData.getStatus() == PayStatusEnum.UNDO.getPayStatus()) {
                            return Observable.error(new OnlinePayUndoingException("撤消中，请稍候"));
                        }
                        return Observable.just(payData);
                    }
                })
                .retryWhen((new Func1<Observable<? extends Throwable>, Observable<?>>() {
                    @Override
                    public Observable<?> call(Observable<? extends Throwable> throwableObservable) {
                        return throwableObservable
                                .flatMap(new Func1<Throwable, Observable<Throwable>>() {
                                    @Override
                                    public Observable<Throwable> call(Throwable throwable) {
                                        SdkLog.info(UiUtils.formatLogTag(TAG),
                                                "retryWhen, throwable: " + throwable.getClass()
                                                        .getName());
                                        if (throwable instanceof OnlinePayDoingException
                                                || throwable instanceof OnlinePayUndoingException) {
                                            // 只有支付中或撤消中才需要重试
                                            return Observable.just(throwable);
                                        }
                                        // Any other error, such as a network failure, passes
                                        // straight through and ends polling without using a retry.
                                        return Observable.error(throwable);
                                    }
                                })
                                .zipWith(Observable.range(1, MAX_RETRY_COUNT), new Func2<Throwable, Integer, Integer>() {
                                    @Override
                                    public Integer call(Throwable throwable,
                                                        Integer retryCount) {
                                        SdkLog.info(UiUtils.formatLogTag(TAG),
                                                MessageFormat.format("retry range，retryCount:{0}",
                                                        retryCount));
                                        return retryCount;
                                    }
                                })
                                .flatMap(new Func1<Integer, Observable<Long>>() {
                                    @Override
                                    public Observable<Long> call(Integer retryCount) {
                                        SdkLog.info(UiUtils.formatLogTag(TAG),
                                                MessageFormat
                                                        .format("retry get pay type，retryCount:{0}",
                                                                retryCount));
                                        // The 10th in-progress answer ends polling with the pay
                                        // failure text, even when polling for a cancellation.
                                        if (retryCount == MAX_RETRY_COUNT) {
                                            SdkLog.error(UiUtils.formatLogTag(TAG),
                                                    "vip会员支付请求支付状态超时");
                                            return Observable.error(new Exception(PAY_FAILED_MESSAGE));
                                        }
                                        // The timer's emission after 2 seconds is what triggers
                                        // the next query.
                                        return Observable.timer(RETRY_DELAY_SECONDS, TimeUnit.SECONDS);
                                    }
                                });
                    }
                }))
                .subscribe(new Action1<CrmPayStatus>() {
                    @Override
                    public void call(CrmPayStatus statusData) {
                        SdkLog.info(UiUtils.formatLogTag(TAG),
                                MessageFormat
                                        .format("vip会员支付请求支付状态，type = {0}", statusData.getStatus()));

                        // isCancellation picks both the status handler here and the failure
                        // callback below, so cancel polling never reaches the pay callbacks.
                        if (isCancellation) {
                            handleCancelStatus(statusData.getStatus(), statusData.getErrorMsg());
                        } else {
                            handleStatus(statusData.getStatus(), statusData.getErrorMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        SdkLog.error(UiUtils.formatLogTag(TAG), "vip会员支付请求支付状态失败, ", throwable);
                        if (isCancellation) {
                            notifyCancelFailure(getErrorMessage(throwable, CANCEL_FAILED_MESSAGE),
                                    PayStatusEnum.CANCEL_FAILED.getPayStatus());
                        } else {
                            notifyFailure(getErrorMessage(throwable, PAY_FAILED_MESSAGE),
                                    PayStatusEnum.FAILED.getPayStatus());
                        }
                    }
                });
    }

    /**
     * A cached non-null payNeedSms is wrapped and passed on. A null one becomes Observable.empty().
     * The server query is built from memberNo, usedAssetAmt and amount.
     */
    private Observable<Boolean> fetchNeedSms() {
        // switchIfEmpty subscribes to the server query only when the cached flag is null, so the
        // flag is fetched from the server at most once until pay or cancel replaces payResult.
        return Observable.just(payResult.getPayNeedSms()).flatMap(new Func1<Boolean, Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call(Boolean isNeed) {
                if (isNeed == null) {
                    return Observable.empty();
                } else {
                    return Observable.just(isNeed);
                }
            }
        }).switchIfEmpty(crmService.crmNeedPaySms(payParam.getVipNo(),
                payParam.getStorePayAmount(), payParam.getAmount())
                .compose(VipPayRxTransformers.<Boolean>serverResultTransformer()));
    }

    /**
     * Reuses the stored trade number and requests a new one for the vip, user and order only when
     * none is stored. 0 counts as none, so a zero trade number is never reused. Keeping it lets a
     * retried submit go out under the same trade number.
     */
    private Observable<Long> fetchTradeNo() {
        return Observable.just(payResult.getTradeNo()).flatMap(new Func1<Long, Observable<Long>>() {
            @Override
            public Observable<Long> call(Long tradeNo) {
                if (tradeNo == null || tradeNo == 0L) {
                    return Observable.empty();
                } else {
                    return Observable.just(tradeNo);
                }
            }
        }).switchIfEmpty(crmService
                .crmVipPayTradeNo(payParam.getVipId(),
                        String.valueOf(UserInfoManager.getInstance().getUserId()), payParam.getOrderId())
                .compose(VipPayRxTransformers.<Long>serverResultTransformer()));
    }

    /**
     * Uses the server's own error text for a ServerException, otherwise the message
     * ExceptionCenter derives. A null throwable or an empty text falls back to defaultMsg.
     */
    private String getErrorMessage(Throwable throwable, String defaultMsg) {
        if (throwable == null) {
            return defaultMsg;
        }
        String errorMessage;
        if (throwable instanceof ServerException) {
            errorMessage = ((ServerException) throwable).getErrorMsg();
        } else {
            errorMessage = ExceptionCenter.handleException(throwable).getErrorMsg();
        }

        if (TextUtils.isEmpty(errorMessage)) {
            return defaultMsg;
        }
        return errorMessage;
    }

    /**
     * 发送验证码，验证码发送成功后才可以输入
     */
    private void sendVerifyCode() {
        // Asks the server to send a code to the member's mobile. Only a true answer or error code
        // 61000 leads to onVerifyCode; anything else fails the payment with FAILED.
        crmService.crmVipDepositCode(payParam.getMobile(), String.valueOf(UserInfoManager.getInstance().getUserId()))
                .compose(VipPayRxTransformers.<Boolean>serverResultTransformer())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean result) {
                        if (result) {
                            SdkLog.info(UiUtils.formatLogTag(TAG),
                                    MessageFormat.format("vip会员支付获取验证码成功，result:{0}, memberNo,{1}", result, payParam.getVipNo()));
                            requestVerifyCode();
                        } else {

                            SdkLog.info(UiUtils.formatLogTag(TAG),
                                    MessageFormat.format("vip会员支付获取验证码失败，result:{0}, memberNo,{1}", result, payParam.getVipNo()));
                            notifyFailure(PAY_FAILED_MESSAGE, PayStatusEnum.FAILED.getPayStatus());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        int errorCode;
                        if (throwable instanceof ServerException) {
                            errorCode = ((ServerException) throwable).getErrorCode();
                        } else {
                            errorCode = ExceptionCenter.handleException(throwable).getErrorCode();
                        }
                        // 61000 is handled like a successful send: the caller is still asked for
                        // the code instead of the payment failing.
                        if (errorCode == 61000) {
                            SdkLog.info(UiUtils.formatLogTag(TAG), MessageFormat.format("vip会员支付验证码已经获取过，可以直接输入验证码, memberNo：{0}", payParam.getVipNo()));
                            requestVerifyCode();
                            return;
                        }

                        SdkLog.info(UiUtils.formatLogTag(TAG), "vip会员支付获取验证码失败，");
                        notifyFailure(getErrorMessage(throwable, PAY_FAILED_MESSAGE), PayStatusEnum.FAILED.getPayStatus());
                    }
                });
    }

    /**
     * Final step once the CRM reports the payment: sends order, user, trade number and bill id and
     * expects the bill back, which is kept on payResult before success is reported.
     */
    private void confirmPaySuccess() {
        crmService.crmVipPaySuccess(payParam.getOrderId(), String.valueOf(UserInfoManager.getInstance().getUserId()),
                payResult.getTradeNo(), String.valueOf(payResult.getBillId()))
                .compose(VipPayRxTransformers.<BillInfo>serverResultTransformer())
                .subscribe(new Action1<BillInfo>() {
                    @Override
                    public void call(BillInfo billInfo) {
                        if (billInfo != null) {
                            SdkLog.info(UiUtils.formatLogTag(TAG), "vip会员支付确认支付成功");

                            payResult.setBillInfo(billInfo);
                            notifySuccess("会员支付成功", PayStatusEnum.PAID.getPayStatus());
                        } else {
                            SdkLog.error(UiUtils.formatLogTag(TAG), "vip会员支付确认支付失败, billInfo == null");
                            // A null bill ends as FAILED, so resume starts over from the SMS
                            // check.
                            notifyFailure(PAY_FAILED_MESSAGE, PayStatusEnum.FAILED.getPayStatus());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        SdkLog.error(UiUtils.formatLogTag(TAG), "vip会员支付确认支付失败, ", throwable);

                        // A request error is recorded as CRM_PAY_CONFIRM_FAILED instead of FAILED,
                        // so resume retries only the confirmation and does not pay again.
                        notifyFailure(getErrorMessage(throwable, PAY_FAILED_MESSAGE), PayStatusEnum.CRM_PAY_CONFIRM_FAILED.getPayStatus());
                    }
                });
    }

    /**
     * Every notify method writes message and status into payResult before calling back, so the
     * callback and a later resume see the same status.
     */
    private void notifyProgress(String message, int status) {
        payResult.setMessage(message);
        payResult.setPayStatus(status);
        if (callback != null) {
            callback.onProgress(payResult);
        }
    }

    /**
     * Passes the request parameters rather than payResult, and changes neither status nor message.
     */
    private void requestVerifyCode() {
        if (callback != null) {
            callback.onVerifyCode(payParam);
        }
    }

    private void notifySuccess(String message, int status) {
        payResult.setMessage(message);
        payResult.setPayStatus(status);
        if (callback != null) {
            callback.onSuccess(payResult);
        }
    }

    /**
     * The message is passed both as the argument and inside payResult.
     */
    private void notifyFailure(String message, int payStatus) {
        payResult.setPayStatus(payStatus);
        payResult.setMessage(message);
        if (callback != null) {
            callback.onFailure(message, payResult);
        }
    }

    /**
     * Cancel notifications write into the same payResult as payment ones, so a resume after a
     * cancel works from the cancel's status.
     */
    private void notifyCancelProgress(String message, int payStatus) {
        payResult.setMessage(message);
        payResult.setPayStatus(payStatus);

        if (cancelCallback != null) {
            cancelCallback.onProgress(payResult);
        }
    }

    private void notifyCancelSuccess(String message, int payStatus) {
        payResult.setPayStatus(payStatus);
        payResult.setMessage(message);

        if (cancelCallback != null) {
            cancelCallback.onSuccess(payResult);
        }
    }

    private void notifyCancelFailure(String message, int payStatus) {
        payResult.setPayStatus(payStatus);
        payResult.setMessage(message);
        if (cancelCallback != null) {
            cancelCallback.onFailure(message, payResult);
        }
    }
}
