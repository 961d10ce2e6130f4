/*
 * Fetches the accounts that match a set of query parameters and hands the result to a
 * ForgotAccountView. queryAccounts shows the loading state, runs the request on the io scheduler
 * and delivers the outcome on the Android main thread. On success it dismisses loading and passes
 * the data on; on failure it dismisses loading and shows a toast. Every request's subscription
 * goes into one CompositeSubscription, so unsubscribe can cancel whatever is still pending.
 */
package com.sankuai.erp.bind.forgot;

import com.meituan.epassport.modules.password.model.AccInfo;
import com.meituan.epassport.network.errorhanding.ServerException;
import com.meituan.epassport.network.model.BizApiResponse;
import com.sankuai.erp.platform.util.ToastUtils;

import java.util.Map;

import rx.functions.Action1;

public class AccountPresenter implements ForgotAccountContract.ForgotAccountPresenterApi {
    /**
     * Collects the subscription of every request started by queryAccounts. Once unsubscribe has
     * run, RxJava unsubscribes any subscription added later straight away, so later queries are
     * cancelled as soon as they start.
     */
    private rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();

    private ForgotAccountContract.ForgotAccountView view;

    public AccountPresenter(ForgotAccountContract.ForgotAccountView view) {
        this.view = view;
    }

    @Override
    public void queryAccounts(Map<String, String> params) {
        if (view != null)
            view.showLoading();
        subscriptions.add(com.meituan.epassport.libcore.network.ApiServiceProvider.get().getAccounts(params)
                .compose(com.meituan.epassport.network.NetworkTransformers.<AccInfo>handleResponse())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        new Action1<BizApiResponse<AccInfo>>() {
                            @Override
                            public void call(BizApiResponse<AccInfo> response
                            ) {
                                // Loading is dismissed even when the response or its data is null;
                                // showAccountInfo is then simply not called.
                                if (view != null) {
                                    view.dismissLoading();
                                    if (response != null && response.getData() != null)
                                        view.showAccountInfo(response.getData());
                                }
                            }
                        },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                if (view != null)
                                    view.dismissLoading();
                                // A ServerException shows its error message in a toast. Other
                                // failures show the throwable's own message.
                                if (throwable instanceof ServerException)
                                    ToastUtils.show(((ServerException) throwable).getErrorMsg());
                                else if (throwable != null)
                                    ToastUtils.show(throwable.getMessage() != null
                                            ? throwable.getMessage() : throwable.toString());

                            }
                        }
                ));
    }

    @Override
    public void unsubscribe() {
        // Cancels every pending request, so none of their callbacks reach the view afterwards.
        subscriptions.unsubscribe();
    }
}
