/*
 * Builds a whole-order percentage discount from an order amount and a discount, both fixed at
 * construction. Its subclasses reuse the stored amount. One subclass passes a null discount and
 * takes its own at call time; the other fixes the discount at 0.
 */
package com.sankuai.sjst.ls.bo.campaign;

import com.sankuai.sjst.ls.bo.campaign.rule.AbstractCampaignRule;
import com.sankuai.sjst.ls.to.order.OrderCampaignTO;

/**
 * 整单折扣优惠项
 */
public class OrderDiscountItem extends AbstractCampaignItem {

    /**
     * 订单金额（分），未知时为 null，减免金额由订单计算得出
     */
    private final Integer amount;

    /**
     * 折扣（百分比）
     */
    private final Integer discount;

    public OrderDiscountItem(String orderId, String title, Long campaignId, AbstractCampaignRule rule, Integer amount, Integer discount) {
        super(orderId, title, campaignId, rule);
        this.amount = amount;
        this.discount = discount;
    }

    public Integer getAmount() {
        return amount;
    }

    public OrderCampaignTO doCampaign() {
        // A null discount counts as 100, which means no reduction.
        int value = discount == null ? 100 : discount;
        // For amount 10000 and discount 90, the reduction is 10000 - 9000 = 1000. A null amount
        // gives 0.
        OrderCampaignTO orderCampaign = newOrderCampaign(amount == null ? 0 : discountReduction(amount, value));
        // The recorded value is the percentage actually used, so a null discount is recorded as
        // 100.
        orderCampaign.setPreferenceValue(value);
        orderCampaign.setReduceRule(String.valueOf(value));
        return orderCampaign;
    }
}
