/*
 * Search parameters naming a member, plus page size and number.
 */
package com.sankuai.erp.component.vip.bean.parameter;

import com.sankuai.erp.sdk.annotation.NoProGuard;

@NoProGuard
public class ParameterVipSearch {
    public long customerId;
    public String memberNo;
    public int pageSize;
    public int pageNo;
}
