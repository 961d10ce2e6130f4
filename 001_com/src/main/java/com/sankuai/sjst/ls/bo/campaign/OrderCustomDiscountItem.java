package com.sankuai.sjst.ls.bo.campaign;

import com.sankuai.sjst.ls.bo.campaign.rule.AbstractCampaignRule;
import com.sankuai.sjst.ls.to.order.OrderCampaignTO;

/**
 * 整单自定义折扣优惠项
 */
public class OrderCustomDiscountItem extends OrderDiscountItem {

    public OrderCustomDiscountItem(String orderId, String title, Long campaignId, AbstractCampaignRule rule, Integer amount) {
        super(orderId, title, campaignId, rule, amount, null);
    }

    /**
     * 按收银员输入的折扣（百分比）优惠
     */
    public OrderCampaignTO doCampaign(int discount) {
        OrderCampaignTO orderCampaign = newOrderCampaign(getAmount() == null ? 0 : discountReduction(getAmount(), discount));
        orderCampaign.setPreferenceValue(discount);
        orderCampaign.setReduceRule(String.valueOf(discount));
        return orderCampaign;
    }
}
