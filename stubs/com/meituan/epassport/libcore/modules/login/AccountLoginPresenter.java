// Stand-in for the EPassport sign-in SDK (com.meituan.epassport), written from its callers.
package com.meituan.epassport.libcore.modules.login;

/**
 * Account sign-in for a page of the host app.
 */
public interface AccountLoginPresenter {

    void login(String partKey, CharSequence login, CharSequence password, boolean rememberPwd);

    void onPause();

    void onDestroy();
}
