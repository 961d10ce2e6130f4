/*
 * Holds the member number and store id for a recharge pre-order.
 */
package com.sankuai.erp.module.vip.http.recharge.bean.parameter;

import com.sankuai.erp.sdk.annotation.NoProGuard;

/**
 * 充值预下单参数
 */
@NoProGuard
public class ParameterVipPrepay {
    public String memberNo;
    public String poiId;
}
