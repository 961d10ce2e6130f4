/*
 * Request form that pairs an order id and version with an OrderVipTo member and a force flag.
 */
package com.sankuai.erp.component.vippay.bean.ls.request;

import com.sankuai.erp.sdk.annotation.NoProGuard;

import lombok.Builder;
import lombok.Data;

@NoProGuard
@Data
@Builder
public class VipLoginForm {

    private String orderId;
    private int orderVersion;
    private OrderVipTo orderVip;
    private boolean force;
}
