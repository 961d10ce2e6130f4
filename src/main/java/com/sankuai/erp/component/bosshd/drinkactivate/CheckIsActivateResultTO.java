/*
 * Status reply for checkIsActivate. It counts as activated only when unfrozen, with status
 * ACTIVATED (2) or BACK (-1) and a matching bizToken.
 */
package com.sankuai.erp.component.bosshd.drinkactivate;

import com.sankuai.erp.sdk.annotation.NoProGuard;

/**
 * 饮品激活判断结果TO.
 */
@NoProGuard
public class CheckIsActivateResultTO {

    public static final int STATUS_BACK = -1;
    public static final int STATUS_UNKNOWN = 0;
    public static final int STATUS_NOT_ACTIVATED = 1;
    public static final int STATUS_ACTIVATED = 2;
    public int status;
    public boolean freeze;
    public String bizToken;
}
