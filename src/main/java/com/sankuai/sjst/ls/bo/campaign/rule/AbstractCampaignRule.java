/*
 * Turns a campaign configuration and one of its preference rules into a rule object for the
 * calculation engine, choosing the subclass by the campaign's target type and preference type.
 * create tries the subclasses' typeof checks in a fixed order and initialises the first match from
 * the configuration. createCustom builds only the four custom kinds, which have no configuration
 * behind them. toOrderCampaign then copies the rule's fields into an order campaign with a fresh
 * id and a zero reduction amount.
 */
package com.sankuai.sjst.ls.bo.campaign.rule;

import com.sankuai.sjst.ls.bo.campaign.config.CampaignBaseBO;
import com.sankuai.sjst.ls.bo.campaign.config.CampaignPreferenceRuleBO;
import com.sankuai.sjst.ls.to.order.OrderCampaignTO;

import java.util.UUID;

/**
 * 优惠规则：一个活动（及其一条优惠规则）在计算引擎中的形态
 */
public abstract class AbstractCampaignRule {

    /**
     * CampaignTargetTypeEnum
     */
    private final int targetType;

    /**
     * CampaignPreferenceTypeEnum
     */
    private final int preferenceType;

    private Long campaignId;

    private String title;

    private Integer preferenceValue;

    private Boolean isTargetExclusion;

    /**
     * 活动配置，内置规则为 null
     */
    private CampaignBaseBO campaign;

    /**
     * 优惠规则配置，内置规则为 null
     */
    private CampaignPreferenceRuleBO preferenceRule;

    /**
     * Package-private, so rules come only from the factories here or from subclasses in this
     * package. The type pair is fixed for the rule's life; init, initVip or createCustom set the
     * other fields.
     */
    AbstractCampaignRule(int targetType, int preferenceType) {
        this.targetType = targetType;
        this.preferenceType = preferenceType;
    }

    /**
     * 由活动配置生成规则；活动类型不被本地计算支持时返回 null
     */
    public static AbstractCampaignRule create(CampaignBaseBO campaign, CampaignPreferenceRuleBO preferenceRule) {
        // A null campaign yields null here instead of a NullPointerException inside init.
        if (campaign == null) {
            return null;
        }
        Integer targetType = campaign.getTargetType();
        Integer preferenceType = campaign.getPreferenceType();
        AbstractCampaignRule rule;
        // The checks run in this order and the first match wins, so if two typeof tests accepted
        // the same pair, the earlier class would be used.
        if (DishDiscountRule.typeof(targetType, preferenceType)) {
            rule = new DishDiscountRule();
        } else if (DishSecondDiscountRule.typeof(targetType, preferenceType)) {
            rule = new DishSecondDiscountRule();
        } else if (DishSecondReductionRule.typeof(targetType, preferenceType)) {
            rule = new DishSecondReductionRule();
        } else if (DishFreeRule.typeof(targetType, preferenceType)) {
            rule = new DishFreeRule();
        } else if (DishCustomDiscountRule.typeof(targetType, preferenceType)) {
            rule = new DishCustomDiscountRule();
        } else if (DishCustomFreeRule.typeof(targetType, preferenceType)) {
            rule = new DishCustomFreeRule();
        } else if (OrderDiscountRule.typeof(targetType, preferenceType)) {
            rule = new OrderDiscountRule();
        } else if (OrderCustomDiscountRule.typeof(targetType, preferenceType)) {
            rule = new OrderCustomDiscountRule();
        } else if (OrderCustomFreeRule.typeof(targetType, preferenceType)) {
            rule = new OrderCustomFreeRule();
        } else if (FullReduceOrderRule.typeof(targetType, preferenceType)) {
            rule = new FullReduceOrderRule();
        } else {
            // Unsupported type pairs return null before init, so callers must handle a campaign
            // the local engine cannot compute.
            return null;
        }
        rule.init(campaign, preferenceRule);
        return rule;
    }

    /**
     * 内置的自定义优惠规则（收银员手动打折、赠送、免单），不依赖活动配置
     */
    public static AbstractCampaignRule createCustom(int targetType, int preferenceType, String title) {
        AbstractCampaignRule rule;
        if (DishCustomDiscountRule.typeof(targetType, preferenceType)) {
            rule = new DishCustomDiscountRule();
        } else if (DishCustomFreeRule.typeof(targetType, preferenceType)) {
            rule = new DishCustomFreeRule();
        } else if (OrderCustomDiscountRule.typeof(targetType, preferenceType)) {
            rule = new OrderCustomDiscountRule();
        } else if (OrderCustomFreeRule.typeof(targetType, preferenceType)) {
            rule = new OrderCustomFreeRule();
        } else {
            return null;
        }
        // Custom rules get campaign id 0 and preference value 0 and keep campaign and
        // preferenceRule null, because no configuration stands behind them.
        rule.campaignId = 0L;
        rule.title = title;
        rule.preferenceValue = 0;
        rule.isTargetExclusion = false;
        return rule;
    }

    /**
     * Sets only the display fields and leaves campaign and preferenceRule null; exclusion is
     * always off for these rules.
     */
    void initVip(Long campaignId, String title, Integer preferenceValue) {
        this.campaignId = campaignId;
        this.title = title;
        this.preferenceValue = preferenceValue;
        this.isTargetExclusion = false;
    }

    void init(CampaignBaseBO campaign, CampaignPreferenceRuleBO preferenceRule) {
        this.campaign = campaign;
        this.preferenceRule = preferenceRule;
        this.campaignId = campaign.getCampaignId();
        this.title = campaign.getTitle();
        // Copied as is, so the flag may be null; toOrderCampaign maps null to false.
        this.isTargetExclusion = campaign.getIsTargetExclusion();
        // Without a preference rule the value stays null, which later leaves reduceRule null as
        // well.
        this.preferenceValue = preferenceRule == null ? null : preferenceRule.getPreferenceValue();
    }

    /**
     * 规则转为订单优惠（未计算减免金额）
     */
    public OrderCampaignTO toOrderCampaign() {
        OrderCampaignTO orderCampaign = new OrderCampaignTO();
        // A random UUID with its hyphens removed gives a 32-character id, so each call produces a
        // distinct order campaign id even for the same rule.
        orderCampaign.setUuid(UUID.randomUUID().toString().replace("-", ""));
        orderCampaign.setCampaignId(campaignId);
        orderCampaign.setCampaignName(title);
        orderCampaign.setTargetType(targetType);
        orderCampaign.setPreferenceType(preferenceType);
        orderCampaign.setPreferenceValue(preferenceValue);
        // reduceRule holds the preference value as text; for example, 80 becomes "80".
        orderCampaign.setReduceRule(preferenceValue == null ? null : String.valueOf(preferenceValue));
        // Null-safe unboxing: a null flag counts as not exclusive.
        orderCampaign.setIsTargetExclusion(isTargetExclusion != null && isTargetExclusion);
        orderCampaign.setIsCanceled(false);
        // Starts at zero because the reduction amount is not computed here.
        orderCampaign.setReduceAmount(0);
        return orderCampaign;
    }

    public Long getCampaignId() {
        return campaignId;
    }

    public String getTitle() {
        return title;
    }

    public int getTargetType() {
        return targetType;
    }

    public int getPreferenceType() {
        return preferenceType;
    }

    public Integer getPreferenceValue() {
        return preferenceValue;
    }

    public CampaignBaseBO getCampaign() {
        return campaign;
    }

    public CampaignPreferenceRuleBO getPreferenceRule() {
        return preferenceRule;
    }

    @Override
    public String toString() {
        // Shows the subclass name and the rule's own fields, leaving out the campaign and
        // preference rule objects.
        return getClass().getSimpleName() + "(campaignId=" + campaignId + ", title=" + title + ", targetType=" + targetType
                + ", preferenceType=" + preferenceType + ", preferenceValue=" + preferenceValue + ")";
    }
}
