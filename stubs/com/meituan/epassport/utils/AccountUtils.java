// Stand-in for the EPassport sign-in SDK (com.meituan.epassport), written from its callers.
package com.meituan.epassport.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.meituan.epassport.modules.login.model.User;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The accounts signed in on this device, kept in the SDK's preferences (newest first), and the
 * tenant of the last one.
 */
public final class AccountUtils {

    static final String PREFS = "epassport_account";
    private static final String KEY_ACCOUNT_NAME = "account_name";
    private static final String KEY_LOGIN_ACCOUNTS = "login_accounts";
    private static final String KEY_UNBIND = "unbind_state";
    private static final String KEY_PART_KEY = "part_key";
    private static final String SEPARATOR = "\n";

    private AccountUtils() {
    }

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static String getAccountName(Context context) {
        return prefs(context).getString(KEY_ACCOUNT_NAME, "");
    }

    public static List<String> getLoginAccounts(Context context) {
        String joined = prefs(context).getString(KEY_LOGIN_ACCOUNTS, "");
        if (TextUtils.isEmpty(joined)) {
            return new ArrayList<>();
        }
        return new ArrayList<>(Arrays.asList(joined.split(SEPARATOR)));
    }

    public static void saveAccount(Context context, User user) {
        if (user != null) {
            addLoginAccount(context, user.getLogin());
            if (!TextUtils.isEmpty(user.getPartKey())) {
                prefs(context).edit().putString(KEY_PART_KEY, user.getPartKey()).apply();
            }
        }
    }

    /**
     * The tenant (part key) of the account signed in last, or "" when none is kept.
     */
    public static String getPartKey(Context context) {
        return prefs(context).getString(KEY_PART_KEY, "");
    }

    static void addLoginAccount(Context context, String login) {
        if (TextUtils.isEmpty(login)) {
            return;
        }
        List<String> accounts = getLoginAccounts(context);
        accounts.remove(login);
        accounts.add(0, login);
        prefs(context).edit()
                .putString(KEY_ACCOUNT_NAME, login)
                .putString(KEY_LOGIN_ACCOUNTS, TextUtils.join(SEPARATOR, accounts))
                .apply();
    }

    public static void setUnbindState(Context context, boolean unbind) {
        prefs(context).edit().putBoolean(KEY_UNBIND, unbind).apply();
    }

    public static boolean isUnbindState(Context context) {
        return prefs(context).getBoolean(KEY_UNBIND, false);
    }
}
