/*
 * Builds a second-portion percentage discount for one dish at a fixed unit price. The condition
 * dish and the discounted dish are named separately in doCampaign. The reduction covers exactly
 * one portion.
 */
package com.sankuai.sjst.ls.bo.campaign;

import com.sankuai.sjst.ls.bo.campaign.rule.AbstractCampaignRule;
import com.sankuai.sjst.ls.to.order.OrderCampaignTO;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 第二份折扣优惠项：第二份按折扣（百分比）计价
 */
public class DishSecondDiscountItem extends AbstractCampaignItem {

    /**
     * 菜品单价（分）
     */
    private final int price;

    /**
     * 折扣（百分比）
     */
    private final int value;

    public DishSecondDiscountItem(String orderId, String title, Long campaignId, AbstractCampaignRule rule, Integer price, int value) {
        super(orderId, title, campaignId, rule);
        // A null price is stored as 0, so the reduction is then 0.
        this.price = price == null ? 0 : price;
        this.value = value;
    }

    /**
     * 第二份的减免金额（分）
     */
    private int reduceAmount() {
        // For price 2000 and value 50, the reduction is 2000 - 1000 = 1000. A value outside 0..99
        // means no reduction.
        return discountReduction(price, value);
    }

    /**
     * 第一份为条件菜品，第二份为优惠菜品
     */
    public OrderCampaignTO doCampaign(String conditionDishId, String preferenceDishId) {
        OrderCampaignTO orderCampaign = newOrderCampaign(reduceAmount());
        orderCampaign.setPreferenceValue(value);
        orderCampaign.setReduceRule(String.valueOf(value));
        // Each id list is a fresh mutable list of one element. A null id is stored as a null
        // element.
        orderCampaign.setConditionDishIds(new ArrayList<>(Collections.singletonList(conditionDishId)));
        orderCampaign.setPreferenceDishIds(new ArrayList<>(Collections.singletonList(preferenceDishId)));
        return orderCampaign;
    }
}
