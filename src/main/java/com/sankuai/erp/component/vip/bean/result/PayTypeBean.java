/*
 * Pairs a numeric pay type id with its display name, with no logic.
 */
package com.sankuai.erp.component.vip.bean.result;

import com.sankuai.erp.sdk.annotation.NoProGuard;

@NoProGuard
public class PayTypeBean {
    public int payTypeId;
    public String payTypeName;
}
