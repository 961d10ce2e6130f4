/*
 * Requests a customer's coupons for a list of coupon codes, built through the builder, with value
 * equality over both fields.
 */
package com.sankuai.erp.component.vippay.bean.erp.request;

import com.sankuai.erp.sdk.annotation.NoProGuard;

import java.util.List;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@EqualsAndHashCode
@Builder(builderClassName = "VipCouonListRequestBuilder",builderMethodName = "")
@NoProGuard
/**
 * 获取优惠券列表
 **/
public class VipCouonListRequest {

    /**
     * 顾客id
     */
  private long customerId;

    /**
     * 券码列表
     */
  private List<String> codes;

    /**
     * Written by hand because the empty builderMethodName disables Lombok's version; codes stays
     * null if never set.
     */
    public static VipCouonListRequestBuilder builder() {
        return new VipCouonListRequestBuilder();
    }
}
