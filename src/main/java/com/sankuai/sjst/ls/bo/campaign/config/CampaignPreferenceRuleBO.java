/*
 * Holds one preference rule of a campaign, with ids, condition and preference scopes, counts,
 * value and dish lists; Lombok's @Data generates accessors, equals, hashCode and toString.
 */
package com.sankuai.sjst.ls.bo.campaign.config;

import java.util.List;

import lombok.Data;

/**
 * 活动的一条优惠规则
 */
@Data
public class CampaignPreferenceRuleBO {
    private Long id;
    private Long campaignId;
    private Integer tenantId;
    private Integer poiId;
    /**
     * 条件范围：1 整单，2 指定菜品
     */
    private Integer conditionScope;
    /**
     * 条件数量（满减为门槛金额）
     */
    private Integer conditionCount;
    /**
     * AbstractCampaignRule.init copies this value into the rule, where it may be null.
     */
    private Integer preferenceValue;
    /**
     * 优惠范围：1 整单，2 指定菜品
     */
    private Integer preferenceScope;
    private Integer preferenceCount;
    private List<CampaignPreferenceRuleDishBO> conditionRules;
    private List<CampaignPreferenceRuleDishBO> preferenceRules;
}
