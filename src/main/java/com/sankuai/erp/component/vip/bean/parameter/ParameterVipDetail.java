/*
 * Request parameters naming a member by customer id and member number.
 */
package com.sankuai.erp.component.vip.bean.parameter;

import com.sankuai.erp.sdk.annotation.NoProGuard;

@NoProGuard
public class ParameterVipDetail {
    public long customerId;
    public String memberNo;
}
