/*
 * Builds a cashier-entered whole-order discount. It passes a null discount to the parent, so the
 * inherited no-argument doCampaign reduces nothing. doCampaign(int) instead takes the discount at
 * call time, scaled by 100.
 */
package com.sankuai.sjst.ls.bo.campaign;

import com.sankuai.sjst.ls.bo.campaign.rule.AbstractCampaignRule;
import com.sankuai.sjst.ls.to.order.OrderCampaignTO;

/**
 * 整单自定义折扣优惠项
 */
public class OrderCustomDiscountItem extends OrderDiscountItem {

    public OrderCustomDiscountItem(String orderId, String title, Long campaignId, AbstractCampaignRule rule, Integer amount) {
        // With a null discount, the inherited doCampaign() uses 100 and gives a reduction of 0.
        super(orderId, title, campaignId, rule, amount, null);
    }

    /**
     * 按收银员输入的折扣优惠：discount 为百分比乘 100（收银页以 8 折为 8000 传入），优惠值记百分比
     */
    public OrderCampaignTO doCampaign(int discount) {
        // Integer division drops any fraction: 8000 becomes 80, and 8050 also becomes 80. For an
        // amount of 5000 at 80, the reduction is 1000.
        int percent = discount / 100;
        // A null amount gives a reduction of 0 whatever the discount.
        OrderCampaignTO orderCampaign = newOrderCampaign(getAmount() == null ? 0 : discountReduction(getAmount(), percent));
        orderCampaign.setPreferenceValue(percent);
        orderCampaign.setReduceRule(String.valueOf(percent));
        return orderCampaign;
    }
}
