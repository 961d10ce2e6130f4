/*
 * Request parameters for a member top-up: member, rule, amount, pay type, remark, bill and token.
 */
package com.sankuai.erp.component.vip.bean.parameter;

import com.sankuai.erp.sdk.annotation.NoProGuard;

@NoProGuard
public class ParameterVipRechage {
    public String memberNo;
    public long assetSubRuleId;
    public long payMoney;
    public int payType;
    public long customerId;
    public String remark;
    public String billId;
    public String token;
}
