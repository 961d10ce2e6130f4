/*
 * Builds a free-order campaign that takes the whole order amount as its reduction and records a
 * preference value of 0.
 */
package com.sankuai.sjst.ls.bo.campaign;

import com.sankuai.sjst.ls.bo.campaign.rule.AbstractCampaignRule;
import com.sankuai.sjst.ls.to.order.OrderCampaignTO;

/**
 * 整单免单优惠项：减免订单全部金额
 */
public class OrderCustomFreeItem extends OrderDiscountItem {

    public OrderCustomFreeItem(String orderId, String title, Long campaignId, AbstractCampaignRule rule, Integer amount) {
        // Passes a discount of 0 to the parent, so the inherited calculation would also reduce the
        // full amount.
        super(orderId, title, campaignId, rule, amount, 0);
    }

    @Override
    public OrderCampaignTO doCampaign() {
        // A null amount gives 0, and a negative one is clamped to 0 in newOrderCampaign.
        OrderCampaignTO orderCampaign = newOrderCampaign(getAmount() == null ? 0 : getAmount());
        orderCampaign.setPreferenceValue(0);
        orderCampaign.setReduceRule(String.valueOf(0));
        return orderCampaign;
    }
}
