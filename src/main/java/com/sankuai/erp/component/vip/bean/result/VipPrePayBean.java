/*
 * Carries the bill id and token returned when a recharge order is created in advance.
 */
package com.sankuai.erp.component.vip.bean.result;

import com.sankuai.erp.sdk.annotation.NoProGuard;

/**
 * 充值预下单结果：账单号与提交充值时带回的令牌
 */
@NoProGuard
public class VipPrePayBean {

    public String billId;

    public String token;
}
