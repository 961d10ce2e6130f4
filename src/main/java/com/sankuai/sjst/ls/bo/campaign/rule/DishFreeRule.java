/*
 * Counts the portions of condition dishes across all the given order dishes and, once the count
 * reaches the rule's condition count, builds a DishFreeItem. The item holds the matched dish
 * numbers and the number of free portions, which grows in whole multiples of the condition count.
 * Only the condition range is consulted; preference dishes play no part in matching.
 */
package com.sankuai.sjst.ls.bo.campaign.rule;

import com.sankuai.sjst.ls.bo.campaign.DishFreeItem;
import com.sankuai.sjst.ls.to.order.OrderDishTO;

import java.util.ArrayList;
import java.util.List;
import com.sankuai.sjst.ls.common.constant.campaign.CampaignPreferenceTypeEnum;
import com.sankuai.sjst.ls.common.constant.campaign.CampaignTargetTypeEnum;

/**
 * 买赠：条件菜品点够 conditionCount 份，赠送 preferenceCount 份优惠菜品
 */
public class DishFreeRule extends AbstractDishMatcherRule {

    /**
     * CampaignTargetType
     */
    private static final int TARGET_TYPE = CampaignTargetTypeEnum.DISH.getCode();

    /**
     * CampaignPreferenceTypeEnum
     */
    private static final int PREFERENCE_TYPE = CampaignPreferenceTypeEnum.FREE.getCode();

    DishFreeRule() {
        super(TARGET_TYPE, PREFERENCE_TYPE);
    }

    public static boolean typeof(Integer targetType, Integer preferenceType) {
        if (targetType == null || preferenceType == null) {
            return false;
        }
        return TARGET_TYPE == targetType && PREFERENCE_TYPE == preferenceType;
    }

    /**
     * 按订单菜品匹配买赠，得到可赠送的份数；条件不足时返回 null
     */
    @Override
    public DishFreeItem match(OrderDishTO... orderDishes) {
        if (orderDishes == null || orderDishes.length == 0) {
            return null;
        }
        // Both counts default to 1 when missing and are clamped to at least 1, so the division
        // below never divides by zero.
        int conditionCount = getPreferenceRule() == null || getPreferenceRule().getConditionCount() == null
                ? 1 : Math.max(1, getPreferenceRule().getConditionCount());
        int preferenceCount = getPreferenceRule() == null || getPreferenceRule().getPreferenceCount() == null
                ? 1 : Math.max(1, getPreferenceRule().getPreferenceCount());
        List<String> conditionDishIds = new ArrayList<>();
        int count = 0;
        for (OrderDishTO orderDish : orderDishes) {
            // Only skus in the condition range add to the count; every other dish in the array is
            // ignored.
            if (orderDish != null && orderDish.getSkuId() != null && getConditionSkuIdRange().contains(orderDish.getSkuId())) {
                conditionDishIds.add(orderDish.getDishNo());
                // A dish with no count is taken as one portion.
                count += orderDish.getCount() == null ? 1 : orderDish.getCount();
            }
        }
        // Example: conditionCount 2 and preferenceCount 1 with 5 qualifying portions gives 5 / 2 *
        // 1 = 2 free portions, since integer division drops the leftover portion. With only 1
        // portion the method returns null here.
        if (count < conditionCount) {
            return null;
        }
        // 赠送份数随条件份数倍增
        return new DishFreeItem(orderDishes[0].getOrderId(), getTitle(), getCampaignId(), this, conditionDishIds,
                count / conditionCount * preferenceCount);
    }
}
