/*
 * One member payment line, either stored value, points or a coupon. Which fields matter depends on
 * payType, and the unused ones keep their defaults.
 */
package com.sankuai.erp.component.vippay.bean.ls.request;

import com.sankuai.erp.sdk.annotation.NoProGuard;

import lombok.Builder;
import lombok.Data;

/**
 * 一项会员支付：储值、积分或券，类型见 VipPayTypeEnum，金额单位分
 */
@NoProGuard
@Data
@Builder
public class VipPayItem {
    private int payType;
    private String payTypeName;
    /**
     * 储值支付金额
     */
    private int payAmount;
    /**
     * 券类型，见 CouponTypeEnum
     */
    private int couponType;
    private String couponId;
    /**
     * 券抵扣金额
     */
    private long amount;
    private String title;
    /**
     * 使用的积分
     */
    private int point;
}
