/*
 * Turns a transport CampaignConfigTO into an immutable campaign description. The constructor maps
 * the target and preference codes to enums, converts each preference rule into a
 * CampaignRuleConfig, and packs the date, time and weekday limits into a CampaignConfigDate.
 * isValid tests the current time against those limits. containsCampaign asks the rules whether a
 * dish id is among their condition SKU dishes. The @Expose marks let Gson serialise only these
 * fields when it is configured to require the annotation.
 */
package com.sankuai.erp.component.configcenter.campaign;

import com.google.gson.annotations.Expose;
import com.sankuai.erp.component.configcenter.to.CampaignConfigTO;
import com.sankuai.erp.framework.enums.CampaignTargetEnum;
import com.sankuai.erp.framework.enums.CampaignTypeEnum;
import com.sankuai.erp.framework.enums.DishCampaignTypeEnum;
import com.sankuai.erp.framework.util.CollectionUtils;
import com.sankuai.erp.framework.util.DateUtils;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public final class CampaignConfig {

    @Expose
    private final long campaignId;
    @Expose
    private final String title; // 活动标题
    @Expose
    private final CampaignTargetEnum targetType; // 活动生效的业务领域
    @Expose
    private final CampaignTypeEnum preferenceType; // 优惠类型
    @Expose
    private final boolean targetExclusion; // 活动是否互斥
    @Expose
    private final List<CampaignRuleConfig> campaignRuleConfigs; // 优惠策略
    @Expose
    private final CampaignConfigDate configDate; // 约束,起始日期,每天起始时间,星期中的第几天可用

    /**
     * The argument must be non-null. Every field is computed once here, and the fields are final.
     */
    public CampaignConfig(CampaignConfigTO campaignConfigTO) {
        this.campaignId = campaignConfigTO.getId();
        this.title = campaignConfigTO.getTitle();
        this.targetType = CampaignTargetEnum.getTargetType(campaignConfigTO.getTargetType());
        this.preferenceType = CampaignTypeEnum.getType(campaignConfigTO.getPreferenceType());
        this.targetExclusion = campaignConfigTO.isTargetExclusion();
        this.campaignRuleConfigs = buildCampaignRuleConfigs(campaignConfigTO.getPreferenceRules());
        this.configDate = buildBaseConfigDate(campaignConfigTO);
    }

    public long getCampaignId() {
        return campaignId;
    }

    public String getTitle() {
        return title;
    }

    public CampaignTargetEnum getTargetType() {
        return targetType;
    }

    public CampaignTypeEnum getPreferenceType() {
        return preferenceType;
    }

    /**
     * Only DISH-targeted campaigns get a dish type; every other target gives NONE. For dishes,
     * second-item reduction and second-item discount both map to PREFERENCE, and any other
     * preference type gives NONE.
     */
    public DishCampaignTypeEnum getDishCampaignType() {
        if (CampaignTargetEnum.DISH != targetType) {
            return DishCampaignTypeEnum.NONE;
        }
        switch (preferenceType) {
            case SECOND_REDUCTION:
            case SECOND_DISCOUNT:
                return DishCampaignTypeEnum.PREFERENCE; // 优惠活动
            case FREE:
                return DishCampaignTypeEnum.FREE; // 赠品活动
            case DISCOUNT:
                return DishCampaignTypeEnum.DISCOUNT; // 折扣活动
            default:
                return DishCampaignTypeEnum.NONE;
        }
    }

    public boolean isTargetExclusion() {
        return targetExclusion;
    }

    public boolean isValid() {
        // Checks against the current clock. If any of the four date or time values was left empty,
        // CampaignConfigDate reports the campaign as valid.
        return configDate == null || configDate.isValid(DateUtils.nowMillis());
    }

    /**
     * 是否有优惠策略的条件SKU菜品包含指定的菜品id
     */
    public boolean containsCampaign(int conditionDishId) {
        // A null or empty rule list gives false. Null rules are skipped, and the loop stops at the
        // first rule that matches.
        if (CollectionUtils.isEmpty(campaignRuleConfigs)) {
            return false;
        }
        for (CampaignRuleConfig campaignRuleConfig : campaignRuleConfigs) {
            if (campaignRuleConfig != null && campaignRuleConfig.contains(conditionDishId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Keeps the rule order of the input. An empty or null input returns the shared immutable empty
     * list, so callers must not add to the result.
     */
    private List<CampaignRuleConfig> buildCampaignRuleConfigs(final List<CampaignConfigTO.PreferenceRule> preferenceRules) {
        if (CollectionUtils.isEmpty(preferenceRules)) {
            return Collections.emptyList();
        }
        List<CampaignRuleConfig> campaignRuleConfigs = new LinkedList<CampaignRuleConfig>();
        for (int indexOfRule = 0; indexOfRule < preferenceRules.size(); indexOfRule++) {
            campaignRuleConfigs.add(new CampaignRuleConfig(preferenceRules.get(indexOfRule)));
        }
        return campaignRuleConfigs;
    }

    /**
     * Dates are parsed as yyyyMMdd, and times are read as hour:minute or hour:minute:second text.
     * An empty date or time becomes Long.MIN_VALUE, which CampaignConfigDate treats as "no limit".
     * The weekday list becomes a bitmask, where 0 means every day.
     */
    private CampaignConfigDate buildBaseConfigDate(CampaignConfigTO campaignConfigTO) {
        return CampaignConfigDate.newBuilder()
                .beginDate(campaignConfigTO.getStartDate(), "yyyyMMdd")
                .endDate(campaignConfigTO.getEndDate(), "yyyyMMdd")
                .beginTime(campaignConfigTO.getStartTime())
                .endTime(campaignConfigTO.getEndTime())
                .weekdays(campaignConfigTO.getWeekdays())
                .build();
    }

    @Override
    public String toString() {
        return "CampaignConfig(campaignId=" + this.getCampaignId() + ", title=" + this.getTitle()
                + ", targetType=" + this.getTargetType() + ", preferenceType=" + this.getPreferenceType()
                + ", targetExclusion=" + this.isTargetExclusion()
                + ", campaignRuleConfigs=" + this.campaignRuleConfigs + ", configDate=" + this.configDate + ")";
    }
}
