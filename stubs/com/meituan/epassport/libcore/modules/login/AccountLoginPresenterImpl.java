// Stand-in for the EPassport sign-in SDK (com.meituan.epassport), written from its callers.
package com.meituan.epassport.libcore.modules.login;

import android.content.Context;

import com.meituan.epassport.EPassportSDK;
import com.meituan.epassport.constants.AccountGlobal;
import com.meituan.epassport.modules.login.model.AccountLoginInfo;
import com.meituan.epassport.modules.login.model.User;
import com.meituan.epassport.utils.AccountUtils;
import com.meituan.epassport.utils.LoginInfoStore;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * Signs the account in on the account server and tells the view; a signed-in account is kept on
 * the device, with its password when rememberPwd is set. Results after onDestroy are dropped.
 */
public class AccountLoginPresenterImpl implements AccountLoginPresenter {

    private final AccountLoginView view;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public AccountLoginPresenterImpl(AccountLoginView view) {
        this.view = view;
    }

    @Override
    public void login(String partKey, final CharSequence login, final CharSequence password, final boolean rememberPwd) {
        int partType = AccountGlobal.INSTANCE.getAccountParams() == null ? 0
                : AccountGlobal.INSTANCE.getAccountParams().getPartType();
        subscriptions.add(LoginRequests.accountLogin(partKey, login, password, partType)
                .subscribe(new Action1<User>() {
                    @Override
                    public void call(User user) {
                        Context context = EPassportSDK.getInstance().getContext();
                        if (context != null) {
                            AccountUtils.saveAccount(context, user);
                            AccountLoginInfo info = new AccountLoginInfo();
                            info.setLogin(login);
                            info.setPassword(password);
                            info.setRememberPwd(rememberPwd);
                            LoginInfoStore.saveLoginInfo(context, info);
                        }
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
