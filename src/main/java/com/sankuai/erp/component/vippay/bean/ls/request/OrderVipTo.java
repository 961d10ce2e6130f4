/*
 * Holds the member fields sent with an order; Lombok generates accessors and a builder, naming the
 * boolean's accessors isVip2() and setVip2().
 */
package com.sankuai.erp.component.vippay.bean.ls.request;

import com.sankuai.erp.sdk.annotation.NoProGuard;

import lombok.Builder;
import lombok.Data;

@NoProGuard
@Data
@Builder
public class OrderVipTo {
    private long vipId;
    private String vipNo;
    private String name;
    private String mobile;
    private String tradeNo;
    private boolean isVip2;
    private int type;
}
