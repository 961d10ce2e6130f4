/*
 * Builds a custom percentage discount over one or more dishes. The total original price is fixed
 * at construction; the discount comes from the call. The single-dish overload wraps its dish
 * number and delegates to the list overload.
 */
package com.sankuai.sjst.ls.bo.campaign;

import com.sankuai.sjst.ls.bo.campaign.rule.AbstractCampaignRule;
import com.sankuai.sjst.ls.to.order.OrderCampaignTO;

import java.util.ArrayList;
import java.util.List;

/**
 * 菜品自定义折扣优惠项
 */
public class DishCustomDiscountItem extends AbstractCampaignItem {

    /**
     * 所选菜品的原价合计（分）
     */
    private final Integer preferencePrice;

    /**
     * preferencePrice may be null, and doCampaign then treats it as 0.
     */
    public DishCustomDiscountItem(String orderId, String title, Long campaignId, AbstractCampaignRule rule, Integer preferencePrice) {
        super(orderId, title, campaignId, rule);
        this.preferencePrice = preferencePrice;
    }

    /**
     * 按折扣（百分比）优惠一道菜
     */
    public OrderCampaignTO doCampaign(int discount, String dishNo) {
        // A null dishNo becomes an empty dish list through listOf.
        return doCampaign(discount, listOf(dishNo));
    }

    /**
     * 按折扣（百分比）优惠多道菜
     */
    public OrderCampaignTO doCampaign(int discount, List<String> dishNos) {
        // For preferencePrice 2000 and discount 80, the reduction is 2000 - 1600 = 400. A null
        // price gives 0, and a discount outside 0..99 also gives 0.
        OrderCampaignTO orderCampaign = newOrderCampaign(discountReduction(preferencePrice == null ? 0 : preferencePrice, discount));
        // Records the raw percentage both as the preference value and, as text, as the reduce
        // rule.
        orderCampaign.setPreferenceValue(discount);
        orderCampaign.setReduceRule(String.valueOf(discount));
        // Copies the caller's list, so later changes to it do not alter the campaign. A null list
        // becomes empty.
        orderCampaign.setPreferenceDishIds(dishNos == null ? new ArrayList<String>() : new ArrayList<>(dishNos));
        return orderCampaign;
    }
}
