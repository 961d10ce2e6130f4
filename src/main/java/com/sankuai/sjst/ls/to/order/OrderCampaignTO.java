/*
 * Holds one order campaign for the calculation engine, with Lombok @Data supplying accessors,
 * equals, hashCode and toString; vipCampaignList nests further campaign entries of the same type.
 */
package com.sankuai.sjst.ls.to.order;

import java.util.List;

import lombok.Data;

/**
 * 订单优惠（计算引擎用）
 */
@Data
public class OrderCampaignTO {
    private Long id;
    private String uuid;
    private String orderId;
    private Long campaignId;
    private String campaignName;
    private String campaignReason;
    /**
     * 满足条件的菜品
     */
    private List<String> conditionDishIds;
    /**
     * 享受优惠的菜品
     */
    private List<String> preferenceDishIds;
    private Boolean isCanceled;
    private Boolean isTargetExclusion;
    private Integer targetType;
    private Integer preferenceType;
    private Integer preferenceValue;
    private Integer reduceAmount;
    private String reduceRule;
    private Integer source;
    private Integer status;
    private String tradeNo;
    private List<OrderCampaignTO> vipCampaignList;

    /**
     * 是否会员专属优惠（带有会员优惠明细）
     */
    public boolean isVipSpecificCampaign() {
        // True only for a non-null, non-empty list, so a null list and an empty list both count as
        // not VIP-specific.
        return vipCampaignList != null && !vipCampaignList.isEmpty();
    }
}
