/*
 * Drives the SMS step of account recovery. sendSmsCode and verifySmsCode each first switch the
 * account brand for the phone number, then build a request map and call the remote API through
 * RxJava, reporting results to the view on the main thread. A successful send stores its parameter
 * map, and verification reuses that same map with the code added, so a code must be sent before
 * verifying. Server errors on sending may be handed to ServerErrorHandler, whose retry resends
 * with extra codes. All requests share one subscription set that detach ends.
 */
package com.sankuai.erp.bind.forgot;

import com.meituan.epassport.base.AccountBase;
import com.meituan.epassport.base.AccountBaseProvider;
import com.meituan.epassport.constants.AccountGlobal;
import com.meituan.epassport.core.error.ServerErrorHandler;
import com.meituan.epassport.libcore.network.ApiServiceProvider;
import com.meituan.epassport.modules.password.VerifyEventUtils;
import com.meituan.epassport.modules.password.model.PhoneResult;
import com.meituan.epassport.network.NetworkTransformers;
import com.meituan.epassport.network.errorhanding.ServerException;
import com.meituan.epassport.network.model.BizApiResponse;
import com.sankuai.erp.bind.init.AccountBrandManager;
import com.sankuai.erp.bind.log.BindLog;
import com.sankuai.erp.platform.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class ForgotVerifySmsPresenter implements
        ForgotVerifySmsContract.ForgotVerifySmsPresenterApi {
    private static final String TAG = "ForgotVerifySmsPresenter";
    private ForgotVerifySmsContract.ForgotVerifySmsView view;
    /**
     * Null until a send succeeds; it then holds the exact map that was sent, including any request
     * and response codes added by a retry.
     */
    private Map<String, String> cachedParams;
    /**
     * Passed to VerifyEventUtils to choose the verify_event value for both requests.
     */
    private int scene;
    /**
     * Once detach unsubscribes it, RxJava 1 unsubscribes anything added later right away, so this
     * presenter cannot issue requests after detach.
     */
    private rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();
    private AccountBase accountBase = AccountBaseProvider.get();

    public ForgotVerifySmsPresenter(ForgotVerifySmsContract.ForgotVerifySmsView view, int scene) {
        this.view = view;
        this.scene = scene;
    }

    @Override
    public void sendSmsCode(final String interCode, final String mobile) {
        AccountBrandManager.switchBrand(null, mobile, new AccountBrandManager.BrandSwitchCallback() {
            @Override
            public void onSwitchComplete() {
                Map<String, String> map = new HashMap<>();
                // A fresh map is built for each send; it only becomes cachedParams if the server
                // reports success.
                map.put("verify_event", VerifyEventUtils.getVerifyEvent(scene));
                map.put("mobile", mobile);
                map.put("intercode", interCode);
                map.put("part_type", AccountGlobal.INSTANCE.getAccountParams().getPartType() + "");
                sendSms(map, true);
            }
        });
    }

    @Override
    public void verifySmsCode(final String interCode, final String mobile, final String smsCode) {
        // Guards against verifying before any successful send; the user is told to fetch a code
        // first.
        if (cachedParams == null) {
            BindLog.notice(TAG, "map is null");
            ToastUtils.show("请先获取短信验证码");
            return;
        }
        AccountBrandManager.switchBrand(null, mobile, new AccountBrandManager.BrandSwitchCallback() {
            @Override
            public void onSwitchComplete() {
                // Overwrites the sent values with the current arguments and adds sms_code; any
                // request_code and response_code left by a retry stay in the map.
                cachedParams.put("verify_event", VerifyEventUtils.getVerifyEvent(scene));
                cachedParams.put("mobile", mobile);
                cachedParams.put("intercode", interCode);
                cachedParams.put("part_type", AccountGlobal.INSTANCE.getAccountParams().getPartType() + "");
                cachedParams.put("sms_code", smsCode);
                submitVerifyCode(cachedParams);
            }
        });
    }

    @Override
    public void detach() {
        subscriptions.unsubscribe();
    }

    /**
     * showLoading is false for retries started by the error handler, so the spinner is shown only
     * for the user's own request, while the success and error callbacks both dismiss it.
     */
    private void sendSms(final Map<String, String> params, final boolean showLoading) {
        subscriptions.add(ApiServiceProvider.get().sendSmsCodeV2(params)
                .compose(NetworkTransformers.handleResponse())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Func1<Throwable, rx.Observable<? extends BizApiResponse<PhoneResult>>>() {
                    @Override
                    public rx.Observable<? extends BizApiResponse<PhoneResult>> call(Throwable throwable) {
                        return handleSendSmsError(params, throwable);
                    }
                })
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (view != null && showLoading) {
                            view.showLoading();
                        }
                    }
                })
                .subscribe(new Action1<BizApiResponse<PhoneResult>>() {
                    @Override
                    public void call(BizApiResponse<PhoneResult> response) {
                        if (view != null) {
                            view.dismissLoading();
                            // Only a data result of 1 counts as sent; a null response or data, or
                            // any other result, shows the failure toast.
                            if (response != null && response.getData() != null && response.getData().result == 1) {
                                view.onSmsSent();
                                // Cached only on success, so verifySmsCode refuses to run until a
                                // code has actually been sent.
                                cachedParams = params;
                            } else {
                                ToastUtils.show("短信发送失败");
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (view != null) {
                            view.dismissLoading();
                            // Other throwable types dismiss the spinner without a message.
                            if (throwable instanceof ServerException) {
                                ToastUtils.show(((ServerException) throwable).getErrorMsg());
                            }
                        }
                    }
                }));
    }

    // Lets the user resolve a server-side check, then resends the SMS with the returned codes.
    private rx.Observable<BizApiResponse<PhoneResult>> handleSendSmsError(final Map<String, String> params, Throwable throwable) {
        // Whatever happens here, the original error, or an exception thrown by handle, is still
        // returned, so the subscriber's error action runs; a retry starts as a separate sendSms
        // call rather than resuming this stream.
        if (throwable instanceof ServerException) {
            ServerErrorHandler.Config.Builder errorHandler = ServerErrorHandler
                    .builder(((ServerException) throwable));
            if (errorHandler.canHandle()) {
                errorHandler.setRetryCallback(new Func2<String, String, Void>() {
                    @Override
                    public Void call(String requestCode, String responseCode) {
                        // The retry writes into the same params map, so if the resend succeeds the
                        // cached map, and later the verify request, carry these codes too.
                        params.put("request_code", requestCode);
                        params.put("response_code", responseCode);
                        sendSms(params, false);
                        return null;
                    }
                });
                ServerErrorHandler.Config resolution = errorHandler.build();
                try {
                    ServerErrorHandler.handle(view.getActivity(), resolution);
                } catch (Exception exception) {
                    return rx.Observable.error(exception);
                }
            }

        }
        return rx.Observable.error(throwable);
    }

    /**
     * Unlike sending, verification has no error recovery path, and the loading indicator is always
     * shown.
     */
    private void submitVerifyCode(final Map<String, String> params) {
        subscriptions.add(ApiServiceProvider.get().verifySmsCode(params)
                .compose(NetworkTransformers.handleResponse())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (view != null) {
                            view.showLoading();
                        }
                    }
                })
                .subscribe(new Action1<BizApiResponse<PhoneResult>>() {
                    @Override
                    public void call(BizApiResponse<PhoneResult> response) {
                        if (view != null) {
                            view.dismissLoading();
                            if (response != null && response.getData() != null && response.getData().result == 1) {
                                // Passes the full verified map, sms_code included, to the view.
                                view.onVerifySuccess(params);
                            } else {
                                ToastUtils.show("验证短信失败");
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (view != null) {
                            view.dismissLoading();
                        }
                        // The server message is shown even when no view is attached, unlike the
                        // send path.
                        if (throwable instanceof ServerException) {
                            ToastUtils.show(((ServerException) throwable).getErrorMsg());
                        }
                    }
                }));
    }
}
