/*
 * Holds one recharge payment method, whose online flag decides whether payment goes online.
 */
package com.sankuai.erp.module.vip.http.recharge.bean.result;

import com.sankuai.erp.sdk.annotation.NoProGuard;

/**
 * 充值支付方式
 */
@NoProGuard
public class ResultPayType {
    public int payTypeId;
    public String payTypeName;
    /**
     * 是否走在线支付
     */
    public boolean online;

    public boolean isOnline() {
        return online;
    }
}
