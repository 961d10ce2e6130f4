/*
 * Matches one ordered dish against a second-portion reduction rule. When the dish's sku is in
 * either range and a reduction value exists, it builds a DishSecondReductionItem from the dish's
 * price and that amount.
 */
package com.sankuai.sjst.ls.bo.campaign.rule;

import com.sankuai.sjst.ls.bo.campaign.DishSecondReductionItem;
import com.sankuai.sjst.ls.campaign.matcher.CampaignMatcher;
import com.sankuai.sjst.ls.to.order.OrderDishTO;
import com.sankuai.sjst.ls.common.constant.campaign.CampaignPreferenceTypeEnum;
import com.sankuai.sjst.ls.common.constant.campaign.CampaignTargetTypeEnum;

/**
 * 第二份减价：同一菜品点第二份时，第二份减去固定金额（分）
 */
public class DishSecondReductionRule extends AbstractDishMatcherRule {

    /**
     * CampaignTargetType
     */
    private static final int TARGET_TYPE = CampaignTargetTypeEnum.DISH.getCode();

    /**
     * CampaignPreferenceTypeEnum
     */
    private static final int PREFERENCE_TYPE = CampaignPreferenceTypeEnum.SECOND_REDUCTION.getCode();

    DishSecondReductionRule() {
        super(TARGET_TYPE, PREFERENCE_TYPE);
    }

    /**
     * Null codes return false before unboxing. Only the preference code separates this rule from
     * the other dish rules, which share the same target code.
     */
    public static boolean typeof(Integer targetType, Integer preferenceType) {
        if (targetType == null || preferenceType == null) {
            return false;
        }
        return TARGET_TYPE == targetType && PREFERENCE_TYPE == preferenceType;
    }

    @Override
    public DishSecondReductionItem match(OrderDishTO... orderDishes) {
        // Only the first element is used. A null price is rejected here because it is handed to
        // the item below.
        if (orderDishes == null || orderDishes.length == 0 || orderDishes[0] == null || orderDishes[0].getPrice() == null) {
            CampaignMatcher.LOGGER.warn("@match - DishSecondReductionRule 第二份减价 未选择要匹配的菜品 orderDishes: {}", orderDishes);
            return null;
        }
        OrderDishTO orderDish = orderDishes[0];
        if (!contains(orderDish.getSkuId())) {
            return null;
        }
        // Reuses the preference-value lookup, so a per-sku amount overrides the rule-wide amount.
        // For example, a sku value of 300 wins over a rule value of 500.
        Integer reduction = getPreferenceValue(orderDish.getSkuId());
        if (reduction == null) {
            return null;
        }
        // The item receives the price and the reduction amount, not the dish itself.
        return new DishSecondReductionItem(orderDish.getOrderId(), getTitle(), getCampaignId(), this, orderDish.getPrice(), reduction);
    }
}
