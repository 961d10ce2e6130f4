/*
 * Turns one configured preference rule into two skuId ranges (condition dishes and preference
 * dishes) and a map of per-sku preference values. Concrete dish rules read these from match
 * through contains, the range getters and getPreferenceValue(skuId). init must run before match.
 * Until then, and also when init gets a null rule, both ranges stay empty immutable lists, so
 * contains returns false and every rule that checks it finds no match. Each dish's own type flag
 * decides its range, and a rule that configures only condition dishes reuses them as its
 * preference range.
 */
package com.sankuai.sjst.ls.bo.campaign.rule;

import com.sankuai.sjst.ls.bo.campaign.AbstractCampaignItem;
import com.sankuai.sjst.ls.bo.campaign.config.CampaignBaseBO;
import com.sankuai.sjst.ls.bo.campaign.config.CampaignPreferenceRuleBO;
import com.sankuai.sjst.ls.bo.campaign.config.CampaignPreferenceRuleDishBO;
import com.sankuai.sjst.ls.to.order.OrderDishTO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 菜品优惠规则：按条件菜品、优惠菜品（skuId）匹配
 */
public abstract class AbstractDishMatcherRule extends AbstractCampaignRule {

    /**
     * 规则菜品的类型：条件菜品
     */
    private static final int CONDITION_DISH = 1;

    /**
     * 条件菜品 skuId
     */
    private List<Integer> conditionSkuIdRange = Collections.emptyList();

    /**
     * 优惠菜品 skuId
     */
    private List<Integer> preferenceSkuIdRange = Collections.emptyList();

    /**
     * 优惠菜品各自的优惠值（折扣、特价、减价），未配置时用规则的优惠值
     */
    private final Map<Integer, Integer> preferenceValues = new HashMap<>();

    AbstractDishMatcherRule(int targetType, int preferenceType) {
        super(targetType, preferenceType);
    }

    @Override
    void init(CampaignBaseBO campaign, CampaignPreferenceRuleBO preferenceRule) {
        super.init(campaign, preferenceRule);
        if (preferenceRule == null) {
            return;
        }
        // Fresh mutable lists replace the empty immutable defaults, which would throw on add.
        conditionSkuIdRange = new ArrayList<>();
        preferenceSkuIdRange = new ArrayList<>();
        // Both lists go through the same type check, so a dish's type field, not the list it came
        // from, decides which range it joins.
        addDishes(preferenceRule.getConditionRules());
        addDishes(preferenceRule.getPreferenceRules());
        // 只配置了条件菜品的规则，条件菜品即优惠菜品
        if (preferenceSkuIdRange.isEmpty()) {
            // Example: a rule with condition skus 11 and 12 and no preference dishes ends with
            // preference range 11, 12 as well.
            preferenceSkuIdRange.addAll(conditionSkuIdRange);
        }
    }

    private void addDishes(List<CampaignPreferenceRuleDishBO> dishes) {
        if (dishes == null) {
            return;
        }
        for (CampaignPreferenceRuleDishBO dish : dishes) {
            // Entries without a dishId are skipped, so they can never reach a range or the value
            // map.
            if (dish == null || dish.getDishId() == null) {
                continue;
            }
            // A null type counts as a preference dish, not a condition dish.
            if (dish.getType() != null && dish.getType() == CONDITION_DISH) {
                conditionSkuIdRange.add(dish.getDishId());
            } else {
                preferenceSkuIdRange.add(dish.getDishId());
                // A positive preferenceValue wins; otherwise preferencePrice is tried. For
                // example, value 0 and price 1200 stores 1200. A result that is not positive
                // stores nothing, so the lookup falls back to the rule-wide value. A repeated
                // skuId keeps the last value stored.
                Integer value = dish.getPreferenceValue() != null && dish.getPreferenceValue() > 0
                        ? dish.getPreferenceValue() : dish.getPreferencePrice();
                if (value != null && value > 0) {
                    preferenceValues.put(dish.getDishId(), value);
                }
            }
        }
    }

    /**
     * 菜品匹配规则，得到优惠项；不满足条件时返回 null
     */
    public abstract AbstractCampaignItem match(OrderDishTO... orderDishes);

    /**
     * Returns the internal list itself, not a copy, so changes made by a caller change what later
     * matches see.
     */
    public List<Integer> getConditionSkuIdRange() {
        return conditionSkuIdRange;
    }

    public List<Integer> getPreferenceSkuIdRange() {
        return preferenceSkuIdRange;
    }

    /**
     * 菜品是否参与本活动（条件菜品或优惠菜品）
     */
    public boolean contains(Integer skuId) {
        // A sku in either range counts, so a dish that is only a condition dish also passes rules
        // that check contains alone.
        return skuId != null && (conditionSkuIdRange.contains(skuId) || preferenceSkuIdRange.contains(skuId));
    }

    /**
     * 某个优惠菜品的优惠值
     */
    Integer getPreferenceValue(Integer skuId) {
        // The per-sku value comes first, then the inherited rule-wide value. The result is null
        // when neither is set, and the dish rules in this package then return no item.
        Integer value = skuId == null ? null : preferenceValues.get(skuId);
        return value != null ? value : getPreferenceValue();
    }
}
