// Stand-in for the EPassport sign-in SDK (com.meituan.epassport), written from its callers.
package com.meituan.epassport.libcore.modules.login;

import android.support.v4.app.FragmentActivity;

import com.meituan.epassport.modules.login.model.User;

/**
 * The page that an AccountLoginPresenter reports to.
 */
public interface AccountLoginView {

    void onLoginSuccess(User user);

    void onLoginFailed(Throwable throwable);

    void onSendSmsSuccess();

    void onSendSmsFailed(Throwable throwable);

    FragmentActivity getFragmentActivity();

    void hideLoading();
}
