/*
 * Activation request body, filled by activateDrink2 with the code, type 4 and a hashed token.
 */
package com.sankuai.erp.component.bosshd.drinkactivate;

import com.sankuai.erp.sdk.annotation.NoProGuard;

/**
 * 饮品激活请求信息.
 */
@NoProGuard
public class ActivateTO {
    public String activationCode;
    public int type;
    public String bizToken;
}
