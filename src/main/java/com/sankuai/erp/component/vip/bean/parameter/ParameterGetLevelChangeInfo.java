/*
 * Request parameters pairing a customer and member number with an amount and type.
 */
package com.sankuai.erp.component.vip.bean.parameter;

import com.sankuai.erp.sdk.annotation.NoProGuard;

@NoProGuard
public class ParameterGetLevelChangeInfo {
    public long customerId;
    public String memberNo;
    public long money;
    public int type;
}
