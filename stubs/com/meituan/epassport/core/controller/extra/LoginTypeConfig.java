// Stand-in for the EPassport sign-in SDK (com.meituan.epassport), written from its callers.
package com.meituan.epassport.core.controller.extra;

/**
 * The login type (mode) of the sign-in pages, as flags: whether the account has no part type,
 * whether it is a waimai account and whether the mobile login asks for the country code.
 */
public final class LoginTypeConfig {

    public static final int MODE_DEFAULT = 0;
    public static final int FLAG_WITHOUT_PART_TYPE = 1;
    public static final int FLAG_WAIMAI = 1 << 1;
    public static final int FLAG_INTER_CODE = 1 << 2;

    private static volatile int loginType = MODE_DEFAULT;

    private LoginTypeConfig() {
    }

    public static int getLoginType() {
        return loginType;
    }

    public static void setLoginType(int mode) {
        loginType = mode;
    }

    public static boolean isWithoutPartType(int mode) {
        return (mode & FLAG_WITHOUT_PART_TYPE) != 0;
    }

    public static boolean isWaimaiLogin(int mode) {
        return (mode & FLAG_WAIMAI) != 0;
    }

    public static boolean isInterCodeLogin(int mode) {
        return (mode & FLAG_INTER_CODE) != 0;
    }
}
