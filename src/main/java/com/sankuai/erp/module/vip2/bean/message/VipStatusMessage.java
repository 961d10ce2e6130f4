/*
 * Holds an enabled flag, a count and two integer status codes.
 */
package com.sankuai.erp.module.vip2.bean.message;

public class VipStatusMessage {
    public static final int STATUS_ENABLED = 1;
    public static final int STATUS_DISABLED = 2;

    public boolean enabled;

    public int count;
}
