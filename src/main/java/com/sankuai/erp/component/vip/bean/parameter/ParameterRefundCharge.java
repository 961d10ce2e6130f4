/*
 * Request parameters pairing a customer id with a refund amount.
 */
package com.sankuai.erp.component.vip.bean.parameter;

import com.sankuai.erp.sdk.annotation.NoProGuard;

@NoProGuard
public class ParameterRefundCharge {
    public long customerId;
    public long money;
}
