/*
 * String constants for permission codes, in the form PermissionCenter compares against the codes
 * listed in PermissionInfo.
 */
package com.sankuai.erp.component.bosshd.permission;

public class PermissionCodes {
    public static final String CODE_2301 = "2301";
    public static final String CODE_2303 = "2303";
    public static final String CODE_2304 = "2304";
    public static final String CODE_2305 = "2305";
    public static final String CODE_2307 = "2307";
    public static final String CODE_2801 = "2801";
    public static final String CODE_2601 = "2601";
    public static final String CODE_2616 = "2616";
    public static final String CODE_2311 = "2311";
    public static final String CODE_2603 = "2603";
    public static final String CODE_2605 = "2605";

    /**
     * Holds the same string as CODE_2601, so a check with either constant matches the same
     * permission.
     */
    public static final String CODE_2601_ALIAS = "2601";
}
