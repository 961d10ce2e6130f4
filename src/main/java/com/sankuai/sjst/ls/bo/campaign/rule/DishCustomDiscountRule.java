/*
 * Computes a custom-discount amount for one or more order dishes by summing each dish's price
 * times weight times count, and wraps the sum in an item carrying the rule's title and campaign
 * id. typeof tells whether a target and preference type pair belongs to this rule, and
 * toOrderCampaign writes the same pair onto the record the superclass builds.
 */
package com.sankuai.sjst.ls.bo.campaign.rule;

import com.sankuai.sjst.ls.bo.campaign.DishCustomDiscountItem;
import com.sankuai.sjst.ls.campaign.matcher.CampaignMatcher;
import com.sankuai.sjst.ls.common.constant.campaign.CampaignPreferenceTypeEnum;
import com.sankuai.sjst.ls.common.constant.campaign.CampaignTargetTypeEnum;
import com.sankuai.sjst.ls.common.util.NumberUtils;
import com.sankuai.sjst.ls.to.order.OrderCampaignTO;
import com.sankuai.sjst.ls.to.order.OrderDishTO;

import java.math.BigDecimal;

/**
 * 菜品自定义折扣规则
 */
public class DishCustomDiscountRule extends AbstractDishCustomRule {

    /**
     * CampaignTargetType
     */
    private static final int TARGET_TYPE = CampaignTargetTypeEnum.DISH.getCode();

    /**
     * CampaignPreferenceTypeEnum
     */
    private static final int PREFERENCE_TYPE = CampaignPreferenceTypeEnum.CUSTOM_DISCOUNT.getCode();

    /**
     * Package-private, so instances can only be created from within this package.
     */
    DishCustomDiscountRule() {
        super(TARGET_TYPE, PREFERENCE_TYPE);
    }

    public static boolean typeof(Integer targetType, Integer preferenceType) {
        // Nulls are checked first because the == comparisons below unbox the Integer arguments and
        // would throw NullPointerException on null.
        if (targetType == null || preferenceType == null) {
            return false;
        }
        if (TARGET_TYPE == targetType && PREFERENCE_TYPE == preferenceType) {
            return true;
        }
        return false;
    }

    /**
     * 菜品 定制优惠匹配菜品
     */
    @Override
    public DishCustomDiscountItem match(OrderDishTO... orderDishes) {
        if (orderDishes == null || orderDishes.length == 0) {
            CampaignMatcher.LOGGER.warn("@match - DishDiscountRule 菜品固定折扣 未选择要匹配的菜品 orderDishes: {}", orderDishes);
            return null;
        }
        Integer preferencePrice = 0;
        for (OrderDishTO orderDish : orderDishes) {
            // One dish without a price makes the whole match return null instead of skipping that
            // dish.
            if (orderDish.getPrice() == null) {
                CampaignMatcher.LOGGER.warn("@match - DishCustomDiscountRule 菜品自定义折扣 选择折扣的菜品信息缺失 orderDish: {}", orderDish);
                return null;
            }
            // A missing weight or count each defaults to 1; for example, price 1500, weight 0.5
            // and count 2 gives 0.5*1500 = 750, then 750*2 = 1500 added to the total.
            Double weightCount = orderDish.getWeightCount() == null ? 1D : orderDish.getWeightCount().doubleValue();
            Integer count = orderDish.getCount() == null ? 1 : orderDish.getCount();
            preferencePrice += orderDish.getPrice() == null ? 0 : NumberUtils.multiplyWithIntResult(NumberUtils.multiplyWithBigDecimalResult(BigDecimal.valueOf(weightCount), orderDish.getPrice().intValue()), count);
        }
        // The order id is taken from the first dish only.
        return new DishCustomDiscountItem(orderDishes[0].getOrderId(), getTitle(), getCampaignId(), this, preferencePrice);
    }

    @Override
    public OrderCampaignTO toOrderCampaign() {
        // The type pair is set after the superclass builds the record, so the returned record
        // always carries this rule's two codes.
        OrderCampaignTO orderCampaign = super.toOrderCampaign();
        // targetType
        orderCampaign.setTargetType(TARGET_TYPE);
        // preferenceType
        orderCampaign.setPreferenceType(PREFERENCE_TYPE);
        return orderCampaign;
    }

}
