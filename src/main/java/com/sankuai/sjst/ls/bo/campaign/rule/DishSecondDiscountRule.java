/*
 * Matches one ordered dish against a second-portion discount rule. When the dish's sku is in
 * either range and a discount value exists, it builds a DishSecondDiscountItem from the dish's
 * price and that discount.
 */
package com.sankuai.sjst.ls.bo.campaign.rule;

import com.sankuai.sjst.ls.bo.campaign.DishSecondDiscountItem;
import com.sankuai.sjst.ls.campaign.matcher.CampaignMatcher;
import com.sankuai.sjst.ls.to.order.OrderDishTO;
import com.sankuai.sjst.ls.common.constant.campaign.CampaignPreferenceTypeEnum;
import com.sankuai.sjst.ls.common.constant.campaign.CampaignTargetTypeEnum;

/**
 * 第二份折扣：同一菜品点第二份时，第二份按折扣（百分比）计价
 */
public class DishSecondDiscountRule extends AbstractDishMatcherRule {

    /**
     * CampaignTargetType
     */
    private static final int TARGET_TYPE = CampaignTargetTypeEnum.DISH.getCode();

    /**
     * CampaignPreferenceTypeEnum
     */
    private static final int PREFERENCE_TYPE = CampaignPreferenceTypeEnum.SECOND_DISCOUNT.getCode();

    DishSecondDiscountRule() {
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
    public DishSecondDiscountItem match(OrderDishTO... orderDishes) {
        // Only the first element is used. A null price is rejected here because it is handed to
        // the item below.
        if (orderDishes == null || orderDishes.length == 0 || orderDishes[0] == null || orderDishes[0].getPrice() == null) {
            CampaignMatcher.LOGGER.warn("@match - DishSecondDiscountRule 第二份折扣 未选择要匹配的菜品 orderDishes: {}", orderDishes);
            return null;
        }
        OrderDishTO orderDish = orderDishes[0];
        if (!contains(orderDish.getSkuId())) {
            return null;
        }
        // The per-sku value is used first, then the rule's value. A null result means nothing is
        // configured, and the method returns no item.
        Integer discount = getPreferenceValue(orderDish.getSkuId());
        if (discount == null) {
            return null;
        }
        // Unlike DishDiscountRule, the item receives only the price and the discount, not the dish
        // itself.
        return new DishSecondDiscountItem(orderDish.getOrderId(), getTitle(), getCampaignId(), this, orderDish.getPrice(), discount);
    }
}
