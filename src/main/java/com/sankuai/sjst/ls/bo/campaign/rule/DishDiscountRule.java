/*
 * Matches one ordered dish against a fixed-discount dish rule. When the dish's sku is in either
 * range and a discount value can be found, it builds a DishDiscountItem that carries the whole
 * dish and that value.
 */
package com.sankuai.sjst.ls.bo.campaign.rule;

import com.sankuai.sjst.ls.bo.campaign.DishDiscountItem;
import com.sankuai.sjst.ls.campaign.matcher.CampaignMatcher;
import com.sankuai.sjst.ls.to.order.OrderDishTO;
import com.sankuai.sjst.ls.common.constant.campaign.CampaignPreferenceTypeEnum;
import com.sankuai.sjst.ls.common.constant.campaign.CampaignTargetTypeEnum;

/**
 * 菜品固定折扣：优惠菜品按折扣（百分比，85 即 85 折）计价
 */
public class DishDiscountRule extends AbstractDishMatcherRule {

    /**
     * CampaignTargetType
     */
    private static final int TARGET_TYPE = CampaignTargetTypeEnum.DISH.getCode();

    /**
     * CampaignPreferenceTypeEnum
     */
    private static final int PREFERENCE_TYPE = CampaignPreferenceTypeEnum.DISCOUNT.getCode();

    DishDiscountRule() {
        super(TARGET_TYPE, PREFERENCE_TYPE);
    }

    /**
     * The null check runs before unboxing, so a null code gives false instead of a
     * NullPointerException. Both the target code and the preference code must equal this rule's
     * codes.
     */
    public static boolean typeof(Integer targetType, Integer preferenceType) {
        if (targetType == null || preferenceType == null) {
            return false;
        }
        return TARGET_TYPE == targetType && PREFERENCE_TYPE == preferenceType;
    }

    @Override
    public DishDiscountItem match(OrderDishTO... orderDishes) {
        // Only the first element is examined and any further dishes are ignored. A missing price
        // rejects the dish here, even though the price is not passed on directly.
        if (orderDishes == null || orderDishes.length == 0 || orderDishes[0] == null || orderDishes[0].getPrice() == null) {
            CampaignMatcher.LOGGER.warn("@match - DishDiscountRule 菜品固定折扣 未选择要匹配的菜品 orderDishes: {}", orderDishes);
            return null;
        }
        OrderDishTO orderDish = orderDishes[0];
        // A sku outside both ranges is a silent miss, with no warning logged.
        if (!contains(orderDish.getSkuId())) {
            return null;
        }
        // The per-sku discount overrides the rule's own value. For example, a sku configured with
        // 85 uses 85 even if the rule says 90.
        Integer discount = getPreferenceValue(orderDish.getSkuId());
        if (discount == null) {
            return null;
        }
        return new DishDiscountItem(orderDish.getOrderId(), getTitle(), getCampaignId(), this, orderDish, discount);
    }
}
