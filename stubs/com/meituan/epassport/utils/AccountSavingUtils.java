// Stand-in for the EPassport sign-in SDK (com.meituan.epassport), written from its callers.
package com.meituan.epassport.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.meituan.epassport.modules.login.model.AccountSavingInfo;

/**
 * Saved sign-in details per account.
 */
public final class AccountSavingUtils {

    private static final String PREFS = "epassport_account_saving";

    private AccountSavingUtils() {
    }

    static void save(Context context, String login, String password, int rememberPwd) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString(login + ".password", password)
                .putInt(login + ".remember", rememberPwd)
                .apply();
    }

    /**
     * Null when nothing is saved for that account.
     */
    public static AccountSavingInfo getAccountSavingInfo(Context context, String login) {
        if (TextUtils.isEmpty(login)) {
            return null;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (!prefs.contains(login + ".remember")) {
            return null;
        }
        AccountSavingInfo info = new AccountSavingInfo();
        info.setLogin(login);
        info.setPassword(prefs.getString(login + ".password", ""));
        info.setRememberPwd(prefs.getInt(login + ".remember", 0));
        return info;
    }
}
