// Stand-in for the EPassport sign-in SDK (com.meituan.epassport), written from its callers.
package com.meituan.epassport.base;

/**
 * The one AccountBase of the process.
 */
public final class AccountBaseProvider {

    private static final AccountBase ACCOUNT_BASE = new AccountBase();

    private AccountBaseProvider() {
    }

    public static AccountBase get() {
        return ACCOUNT_BASE;
    }
}
