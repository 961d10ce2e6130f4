/*
 * Describes one coupon entry; VipCalculateCampaign holds a list of these as the coupons applied in
 * a trial calculation.
 */
package com.sankuai.erp.vippay.bean.component;

import com.sankuai.erp.sdk.annotation.NoProGuard;

import lombok.Builder;
import lombok.Data;

/**
 * 试算时使用的一张会员券，类型见 CouponTypeEnum
 */
@Data
@Builder
@NoProGuard
public class VipPayCouponParam {
    private String couponId;
    private int couponType;
    private String title;
    /**
     * 券面额(分)
     */
    private long amount;
}
