/*
 * Status query body sent by checkIsActivate, holding type 4 and a hashed token.
 */
package com.sankuai.erp.component.bosshd.drinkactivate;

import com.sankuai.erp.sdk.annotation.NoProGuard;

/**
 * 饮品激活判断TO.
 */
@NoProGuard
public class CheckIsActivateTO {
    public int type;
    public String bizToken;
}
