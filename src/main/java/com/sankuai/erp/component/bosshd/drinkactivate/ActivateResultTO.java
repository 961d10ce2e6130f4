/*
 * Activation reply; activateDrink2 checks bizToken and may overwrite success before reporting it.
 */
package com.sankuai.erp.component.bosshd.drinkactivate;

import com.sankuai.erp.sdk.annotation.NoProGuard;

/**
 * 饮品激活信息.
 */
@NoProGuard
public class ActivateResultTO {
    public int shortmessageCount;
    public boolean success;
    public String bizToken;
}
