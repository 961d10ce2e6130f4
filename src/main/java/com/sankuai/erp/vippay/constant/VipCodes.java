/*
 * Integer constants for member flows: a login-expired code, a page size and two status values.
 */
package com.sankuai.erp.vippay.constant;

/**
 * 会员相关常量
 */

public class VipCodes {
    //登录过期
    public static final int LOGIN_EXPIRED_CODE = 121060;
    public static final int PAGE_SIZE = 10;
    public static final int STATUS_OK = 1;
    public static final int STATUS_NONE = 0;
}
