/*
 * Holds one dish attached to a preference rule through preferenceRuleId, with type marking it as a
 * condition or preference dish.
 */
package com.sankuai.sjst.ls.bo.campaign.config;

import lombok.Data;

/**
 * 优惠规则的条件菜品或优惠菜品
 */
@Data
public class CampaignPreferenceRuleDishBO {
    private Long campaignId;
    private Integer tenantId;
    private Integer poiId;
    private Long preferenceRuleId;
    /**
     * 1 条件菜品，2 优惠菜品
     */
    private Integer type;
    private Integer dishId;
    private Integer preferencePrice;
    private Integer preferenceValue;
}
