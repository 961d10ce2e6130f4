// Stand-in for the EPassport sign-in SDK (com.meituan.epassport), written from its callers.
package com.meituan.epassport.utils;

import android.content.Context;

import com.meituan.epassport.modules.login.model.AccountLoginInfo;

/**
 * Keeps the last sign-in: the account name, and the password only when "remember password" is on.
 */
public final class LoginInfoStore {

    private LoginInfoStore() {
    }

    public static void saveAccount(Context context, String login) {
        AccountUtils.addLoginAccount(context, login);
    }

    public static void saveLoginInfo(Context context, AccountLoginInfo info) {
        if (info == null || info.getLogin() == null) {
            return;
        }
        String login = info.getLogin().toString();
        String password = info.getRememberPwd() && info.getPassword() != null ? info.getPassword().toString() : "";
        AccountSavingUtils.save(context, login, password, info.getRememberPwd() ? 1 : 0);
    }
}
