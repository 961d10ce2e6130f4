// Stand-in for the EPassport sign-in SDK (com.meituan.epassport), written from its callers.
package com.meituan.epassport.component.register;

import com.meituan.epassport.core.error.EpassportErrorHandler;
import com.meituan.epassport.libcore.network.ApiServiceProvider;
import com.meituan.epassport.modules.login.model.SendSmsResult;
import com.meituan.epassport.modules.login.model.User;
import com.meituan.epassport.network.NetworkTransformers;
import com.meituan.epassport.network.model.BizApiResponse;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Sign-up of a new account by mobile number: sends the SMS code, then registers on the account
 * server. Results after onDestroy are dropped.
 */
public class RegisterPresenter {

    private final RegisterView view;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public RegisterPresenter(RegisterView view) {
        this.view = view;
    }

    public void onCreate() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        subscriptions.clear();
    }

    public void sendVerifyCode(String mobile, String interCode) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("inter_code", interCode);
        subscriptions.add(ApiServiceProvider.get().sendSmsCode(params)
                .compose(NetworkTransformers.<SendSmsResult>handleResponse())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BizApiResponse<SendSmsResult>>() {
                    @Override
                    public void call(BizApiResponse<SendSmsResult> response) {
                        view.onVerifyCodeSent();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.onPostFailure(EpassportErrorHandler.getInstance().parseException(throwable));
                    }
                }));
    }

    public void register(String interCode, String mobile, String smsCode, String password) {
        Map<String, String> params = new HashMap<>();
        params.put("inter_code", interCode);
        params.put("mobile", mobile);
        params.put("sms_code", smsCode);
        params.put("password", password);
        subscriptions.add(ApiServiceProvider.get().register(params)
                .compose(NetworkTransformers.<User>handleResponse())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BizApiResponse<User>>() {
                    @Override
                    public void call(BizApiResponse<User> response) {
                        view.onPostSuccess(response.getData());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.onPostFailure(EpassportErrorHandler.getInstance().parseException(throwable));
                    }
                }));
    }
}
