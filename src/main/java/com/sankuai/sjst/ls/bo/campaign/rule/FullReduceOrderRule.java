/*
 * Keeps every usable threshold level of a full-reduction campaign, sorted by threshold. For an
 * order amount, it reports the highest level reached and the next level above it. init reads all
 * of the campaign's rules, not only the rule passed in. It must run before match, because until
 * then levels is empty and match returns null. The item carries both the current reduction and the
 * gap to the next level.
 */
package com.sankuai.sjst.ls.bo.campaign.rule;

import com.sankuai.sjst.ls.bo.campaign.FullReduceItem;
import com.sankuai.sjst.ls.bo.campaign.config.CampaignBaseBO;
import com.sankuai.sjst.ls.bo.campaign.config.CampaignPreferenceRuleBO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import com.sankuai.sjst.ls.common.constant.campaign.CampaignPreferenceTypeEnum;
import com.sankuai.sjst.ls.common.constant.campaign.CampaignTargetTypeEnum;

/**
 * 满减：订单金额满 conditionCount（分）减 preferenceValue（分），一个活动可有多档
 */
public class FullReduceOrderRule extends AbstractCampaignRule {

    /**
     * CampaignTargetType
     */
    private static final int TARGET_TYPE = CampaignTargetTypeEnum.ORDER.getCode();

    /**
     * CampaignPreferenceTypeEnum
     */
    private static final int PREFERENCE_TYPE = CampaignPreferenceTypeEnum.FULL_REDUCE.getCode();

    FullReduceOrderRule() {
        super(TARGET_TYPE, PREFERENCE_TYPE);
    }

    public static boolean typeof(Integer targetType, Integer preferenceType) {
        if (targetType == null || preferenceType == null) {
            return false;
        }
        return TARGET_TYPE == targetType && PREFERENCE_TYPE == preferenceType;
    }

    /**
     * 各档规则，按门槛从低到高
     */
    private List<CampaignPreferenceRuleBO> levels = Collections.emptyList();

    @Override
    void init(CampaignBaseBO campaign, CampaignPreferenceRuleBO preferenceRule) {
        super.init(campaign, preferenceRule);
        List<CampaignPreferenceRuleBO> rules = new ArrayList<>();
        if (campaign.getRules() != null) {
            for (CampaignPreferenceRuleBO rule : campaign.getRules()) {
                // Levels missing a threshold or a reduction are dropped, which also lets the
                // comparator and match unbox those values without a null check.
                if (rule != null && rule.getConditionCount() != null && rule.getPreferenceValue() != null) {
                    rules.add(rule);
                }
            }
        }
        // Collections.sort is stable, so levels with equal thresholds keep their configured order.
        Collections.sort(rules, new Comparator<CampaignPreferenceRuleBO>() {
            @Override
            public int compare(CampaignPreferenceRuleBO o1, CampaignPreferenceRuleBO o2) {
                return o1.getConditionCount().compareTo(o2.getConditionCount());
            }
        });
        levels = rules;
    }

    /**
     * 按订单金额匹配满减档位；没有任何档位时返回 null
     */
    public FullReduceItem match(int price) {
        if (levels.isEmpty()) {
            return null;
        }
        CampaignPreferenceRuleBO current = null;
        CampaignPreferenceRuleBO next = null;
        // Scanning upward, current ends as the highest level at or below the price and next as the
        // first level above it. Among levels with equal thresholds, the last one wins.
        for (CampaignPreferenceRuleBO level : levels) {
            if (level.getConditionCount() <= price) {
                current = level;
            } else {
                next = level;
                break;
            }
        }
        // Example with levels 5000→500 and 10000→1200: a price of 8000 gives conditionCount 5000,
        // currentReduction 500, nextReduction 1200 and difference 2000. A price of 3000 gives 0,
        // 0, 500 and 2000. A price of 12000 gives 10000, 1200, 0 and 0.
        int conditionCount = current == null ? 0 : current.getConditionCount();
        int currentReduction = current == null ? 0 : current.getPreferenceValue();
        int nextReduction = next == null ? 0 : next.getPreferenceValue();
        int difference = next == null ? 0 : next.getConditionCount() - price;
        // An item is returned even when no level has been reached yet, and its order id is null.
        return new FullReduceItem(null, getTitle(), getCampaignId(), this, price, conditionCount, currentReduction,
                nextReduction, difference);
    }
}
