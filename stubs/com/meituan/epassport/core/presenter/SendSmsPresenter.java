// Stand-in for the EPassport sign-in SDK (com.meituan.epassport), written from its callers.
package com.meituan.epassport.core.presenter;

import com.meituan.epassport.core.basis.BasisView;
import com.meituan.epassport.core.error.EpassportErrorHandler;
import com.meituan.epassport.libcore.network.ApiServiceProvider;
import com.meituan.epassport.modules.login.model.SendSmsResult;
import com.meituan.epassport.network.NetworkTransformers;
import com.meituan.epassport.network.model.BizApiResponse;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Asks the account server to send a login code to a mobile number, and reports the answer
 * (a SendSmsResult) to a BasisView.
 */
public class SendSmsPresenter {

    private final BasisView<SendSmsResult> view;
    private CompositeSubscription subscriptions = new CompositeSubscription();

    public SendSmsPresenter(BasisView<SendSmsResult> view) {
        this.view = view;
    }

    public void execute(int interCode, String mobile) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("inter_code", String.valueOf(interCode));
        view.showLoading();
        subscriptions.add(ApiServiceProvider.get().sendSmsCode(params)
                .compose(NetworkTransformers.<SendSmsResult>handleResponse())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BizApiResponse<SendSmsResult>>() {
                    @Override
                    public void call(BizApiResponse<SendSmsResult> response) {
                        view.dismissLoading();
                        view.onPostSuccess(response.getData());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.dismissLoading();
                        view.onPostFailure(EpassportErrorHandler.getInstance().parseException(throwable));
                    }
                }));
    }

    /**
     * Drops the request in flight; the presenter can execute again.
     */
    public void unSubscribe() {
        subscriptions.clear();
    }

    public void onDestroy() {
        subscriptions.unsubscribe();
    }
}
