// Stand-in for the EPassport sign-in SDK (com.meituan.epassport), written from its callers.
package com.meituan.epassport.libcore.modules.login;

import com.meituan.epassport.modules.login.model.User;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * Account sign-in for a page that is not built on the SDK's login fragments. Results after
 * onDestroy are dropped.
 */
public class EPassportLoginPresenter {

    private final EPassportLoginView view;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public EPassportLoginPresenter(EPassportLoginView view) {
        this.view = view;
    }

    public void login(String partKey, String login, String password, int partType) {
        subscriptions.add(LoginRequests.accountLogin(partKey, login, password, partType)
                .subscribe(new Action1<User>() {
                    @Override
                    public void call(User user) {
                        view.onLoginSuccess(user);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.onLoginFailed(throwable);
                    }
                }));
    }

    public void onPause() {
    }

    public void onDestroy() {
        subscriptions.clear();
    }
}
