// Stand-in for the EPassport sign-in SDK (com.meituan.epassport), written from its callers.
package com.meituan.epassport.libcore.modules.login;

import com.meituan.epassport.constants.AccountGlobal;
import com.meituan.epassport.modules.login.model.User;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * Signs the account in on the account server and tells the view. Results after onDestroy are
 * dropped.
 */
public class AccountLoginPresenterImpl implements AccountLoginPresenter {

    private final AccountLoginView view;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public AccountLoginPresenterImpl(AccountLoginView view) {
        this.view = view;
    }

    @Override
    public void login(String partKey, CharSequence login, CharSequence password, boolean rememberPwd) {
        int partType = AccountGlobal.INSTANCE.getAccountParams() == null ? 0
                : AccountGlobal.INSTANCE.getAccountParams().getPartType();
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

    /**
     * The stand-in shows no page of its own, so there is nothing to show or hide.
     */
    public void onHiddenChanged(boolean hidden) {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onDestroy() {
        subscriptions.clear();
    }
}
