/*
 * Sends a password reset request through the epassport API service and reports the outcome to a
 * view. resetPassword shows loading, adds the request to one shared CompositeSubscription, runs it
 * on the io scheduler and handles both callbacks on the Android main thread. unsubscribe cancels
 * everything held in that composite.
 */
package com.sankuai.erp.bind.forgot;

import com.meituan.epassport.modules.password.model.PhoneResult;
import com.meituan.epassport.network.errorhanding.ServerException;
import com.meituan.epassport.network.model.BizApiResponse;
import com.sankuai.erp.platform.util.ToastUtils;

import java.util.Map;

import rx.functions.Action1;

/**
 * Submits the reset request. onPasswordReset fires only when the response data has result 1.
 */
public class ResetPasswordPresenter implements ResetPasswordContract.ResetPasswordPresenterApi {
    /**
     * Under RxJava 1, once this composite is unsubscribed, any subscription added later is
     * unsubscribed at once, so a request made after unsubscribe never delivers its callbacks.
     */
    private rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();
    private ResetPasswordContract.ResetPasswordView view;

    /**
     * The view may be null, and every use below checks it first.
     */
    public ResetPasswordPresenter(ResetPasswordContract.ResetPasswordView view) {
        this.view = view;
    }

    @Override
    public void resetPassword(Map<String, String> params) {
        if (view != null)
            view.showLoading();

        // subscribeOn moves the network call off the main thread, and observeOn brings the
        // callbacks back to it so that they can touch views.
        subscriptions.add(com.meituan.epassport.libcore.network.ApiServiceProvider.get().resetPassword(params)
                .compose(com.meituan.epassport.network.NetworkTransformers.<PhoneResult>handleResponse())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        new Action1<BizApiResponse<PhoneResult>>() {
                            @Override
                            public void call(BizApiResponse<PhoneResult> response
                            ) {
                                // Loading is dismissed before the result check, so it closes for
                                // every response, whether or not the reset succeeded.
                                if (view != null)
                                    view.dismissLoading();
                                // Any other result, or missing data, only dismisses loading. There
                                // is no message and no navigation.
                                if (response != null
                                        && response.getData() != null
                                        && response.getData().result == 1) {
                                    if (view != null) {
                                        view.onPasswordReset();
                                    }
                                }
                            }
                        },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // The error path dismisses loading in the same way as the success
                                // path, so the loading state never stays open after a failure.
                                if (view != null)
                                    view.dismissLoading();
                                // Only a ServerException shows its message. Other failures are
                                // silent apart from dismissing loading.
                                if (throwable instanceof ServerException) {
                                    ToastUtils.show(((ServerException) throwable).getErrorMsg());
                                }
                            }
                        }
                ));
    }

    @Override
    public void unsubscribe() {
        // Called from the fragment's onDestroy, and covers the request added by resetPassword.
        subscriptions.unsubscribe();
    }
}
