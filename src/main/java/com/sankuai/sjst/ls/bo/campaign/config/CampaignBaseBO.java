/*
 * Holds one campaign's configuration: where it applies, its type and exclusivity, its validity
 * window, and its preference rules. Lombok @Data generates the accessors, equals, hashCode and
 * toString.
 */
package com.sankuai.sjst.ls.bo.campaign.config;

import java.util.List;

import lombok.Data;

/**
 * 活动配置：活动本身与其优惠规则
 */
@Data
public class CampaignBaseBO {
    /**
     * Uses boxed types, so every field can be null when the source did not supply it.
     */
    private Integer tenantId;
    private Integer poiId;
    private Long campaignId;
    private String title;
    /**
     * 营销目标类型：CampaignTargetTypeEnum
     */
    private Integer targetType;
    /**
     * 优惠方式：CampaignPreferenceTypeEnum
     */
    private Integer preferenceType;
    /**
     * 是否与其他优惠互斥
     */
    private Boolean isTargetExclusion;
    /**
     * 生效日期 yyyy-MM-dd
     */
    private String startDate;
    /**
     * Uses the same format as startDate; endTime below likewise follows startTime.
     */
    private String endDate;
    /**
     * 生效时段 HH:mm
     */
    private String startTime;
    private String endTime;
    /**
     * 生效星期，1（周一）~ 7（周日）
     */
    private List<Integer> weekdays;
    /**
     * Nested rules are compared and printed through the equals and toString of
     * CampaignPreferenceRuleBO.
     */
    private List<CampaignPreferenceRuleBO> rules;
}
