/*
 * Holds integer error codes returned by member-card calls, and a test for which of them concern
 * the card itself.
 */
package com.sankuai.erp.component.vippay.constant;

/**
 * Description : 异常码
 */
public class VipCardErrorCodes {
    public static final int ERROR_53003 = 53003;
    public static final int ERROR_53002 = 53002;
    /**
     * 会员卡状态异常, 该卡已冻结
     */
    public static final int ERROR_FROZEN = 65012;
    /**
     * 会员卡状态异常, 该卡已注销
     */
    public static final int ERROR_LOGOUT = 65015;
    public static final int ERROR_65016 = 65016;
    public static final int ERROR_63005 = 63005;
    public static final int ERROR_62104 = 62104;

    public static final int ERROR_50013 = 50013;

    /**
     * 是否是会员卡相关的错误码
     */
    public static boolean isCardError(int code) {
        // Matches only 53003, 53002, 65012, 65015 and 65016. The codes 63005, 62104 and 50013
        // return false.
        return code == ERROR_53003
                || code == ERROR_53002
                || code == ERROR_FROZEN
                || code == ERROR_LOGOUT
                || code == ERROR_65016;
    }
}
