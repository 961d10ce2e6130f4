/*
 * Data holder for one marketing campaign: its owner ids, its targeting, a list of preference
 * rules, and the date, time and weekday window it applies in. Nested types describe each rule and
 * its dishes.
 */
package com.sankuai.erp.component.configcenter.to;

import java.util.List;

import lombok.Data;

/**
 * 营销活动配置
 */
@Data
public class CampaignConfigTO {
    private long id;
    private int tenantId;
    private int poiId;
    private String title;
    private int targetType;
    private int preferenceType;
    private boolean targetExclusion;
    private List<PreferenceRule> preferenceRules;
    /**
     * Dates and times are kept as raw strings, with no parsing or format check done here.
     */
    private String startDate;
    private String endDate;
    private String startTime;
    private String endTime;
    private List<Integer> weekdays;

    /**
     * 优惠规则
     */
    @Data
    public static class PreferenceRule {
        /**
         * Each rule pairs a condition side with a preference side, and both sides list their
         * dishes with the same PreferenceRuleDish type.
         */
        private int conditionScope;
        private int conditionCount;
        private List<PreferenceRuleDish> conditionDishes;
        private int preferenceScope;
        private int preferenceValue;
        private int preferenceCount;
        private List<PreferenceRuleDish> preferenceDishes;
    }

    /**
     * 优惠规则中的菜品
     */
    @Data
    public static class PreferenceRuleDish {
        private int dishType;
        private int dishId;
        private int preferencePrice;
        private int preferenceValue;
    }
}
