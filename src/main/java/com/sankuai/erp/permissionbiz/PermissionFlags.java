/*
 * Defines two distinct single-bit flag values, 1 and 2, which can be combined with bitwise OR.
 */
package com.sankuai.erp.permissionbiz;

public class PermissionFlags {

    public static final int FLAG_FIRST = 1;

    public static final int FLAG_SECOND = 1 << 1;


}
