/*
 * Builds a free-dish campaign whose reduction is the whole price total fixed at construction. The
 * single-dish overload wraps its dish number and delegates to the list overload.
 */
package com.sankuai.sjst.ls.bo.campaign;

import com.sankuai.sjst.ls.bo.campaign.rule.AbstractCampaignRule;
import com.sankuai.sjst.ls.to.order.OrderCampaignTO;

import java.util.ArrayList;
import java.util.List;

/**
 * 菜品赠送优惠项
 */
public class DishCustomFreeItem extends AbstractCampaignItem {

    /**
     * 所选菜品的原价合计（分），即减免金额
     */
    private final Integer preferencePrice;

    /**
     * preferencePrice may be null, and the reduction is then 0.
     */
    public DishCustomFreeItem(String orderId, String title, Long campaignId, AbstractCampaignRule rule, Integer preferencePrice) {
        super(orderId, title, campaignId, rule);
        this.preferencePrice = preferencePrice;
    }

    public OrderCampaignTO doCampaign(String dishNo) {
        // A null dishNo leads to an empty dish list.
        return doCampaign(listOf(dishNo));
    }

    public OrderCampaignTO doCampaign(List<String> dishNos) {
        // The stored total is the reduction as it stands; no discount arithmetic applies. A null
        // total gives 0, and a negative one is clamped to 0 in newOrderCampaign.
        OrderCampaignTO orderCampaign = newOrderCampaign(preferencePrice == null ? 0 : preferencePrice);
        orderCampaign.setPreferenceDishIds(dishNos == null ? new ArrayList<String>() : new ArrayList<>(dishNos));
        return orderCampaign;
    }
}
