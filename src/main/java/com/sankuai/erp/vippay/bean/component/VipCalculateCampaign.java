/*
 * Lombok generates accessors and a builder for the inputs to a member discount trial calculation.
 */
package com.sankuai.erp.vippay.bean.component;

import com.sankuai.erp.sdk.annotation.NoProGuard;

import java.util.List;

import lombok.Builder;
import lombok.Data;

/**
 * 会员优惠试算的参数：折扣活动(-1 表示不用)、会员价、券与积分
 */
@Data
@Builder
@NoProGuard
public class VipCalculateCampaign {
    private long campaignId;
    private boolean useVipPrice;
    private List<VipPayCouponParam> couponParamList;
    private int point;
}
