/*
 * Forms the base of every campaign item: an order id, a title, a campaign id and the matched rule,
 * all fixed at construction. Subclasses compute a reduction amount and pass it to
 * newOrderCampaign. That method builds the OrderCampaignTO from the rule, stamps the order id, and
 * clamps the amount at zero. The static helpers give the shared list and percentage-discount
 * arithmetic used by the dish and order items.
 */
package com.sankuai.sjst.ls.bo.campaign;

import com.sankuai.sjst.ls.bo.campaign.rule.AbstractCampaignRule;
import com.sankuai.sjst.ls.to.order.OrderCampaignTO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 优惠项：规则匹配订单或菜品的结果，doCampaign 得到订单优惠
 */
public abstract class AbstractCampaignItem {

    /**
     * All four fields are final, so an item describes one match and is not reused for another
     * order.
     */
    private final String orderId;

    private final String title;

    private final Long campaignId;

    private final AbstractCampaignRule rule;

    /**
     * The constructor is package-private, so only classes in this package can extend the base.
     */
    AbstractCampaignItem(String orderId, String title, Long campaignId, AbstractCampaignRule rule) {
        this.orderId = orderId;
        this.title = title;
        this.campaignId = campaignId;
        this.rule = rule;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getTitle() {
        return title;
    }

    public Long getCampaignId() {
        return campaignId;
    }

    public AbstractCampaignRule getRule() {
        return rule;
    }

    /**
     * 订单优惠：规则的优惠加上本次的减免金额
     */
    OrderCampaignTO newOrderCampaign(int reduceAmount) {
        // The rule supplies the campaign's descriptive fields first. The order id and amount are
        // then written over whatever the rule set.
        OrderCampaignTO orderCampaign = rule.toOrderCampaign();
        orderCampaign.setOrderId(orderId);
        // A negative amount is stored as 0. A reduction of -50 becomes 0, while 300 stays 300.
        orderCampaign.setReduceAmount(Math.max(0, reduceAmount));
        return orderCampaign;
    }

    static List<String> listOf(String dishNo) {
        // Returns a fresh mutable list in both cases. A null dishNo gives an empty list rather
        // than a list holding null.
        return dishNo == null ? new ArrayList<String>() : new ArrayList<>(Collections.singletonList(dishNo));
    }

    /**
     * 按折扣（百分比）计算减免金额
     */
    static int discountReduction(int price, int discount) {
        // Any discount outside 0..99 means no reduction. A discount of 100 means full price, and 0
        // gives a reduction equal to the whole price.
        if (discount < 0 || discount >= 100) {
            return 0;
        }
        // Subtracts the rounded discounted price from the price. For price 1000 and discount 85,
        // 1000 * 85 / 100.0 is 850.0, so the reduction is 150. For price 999 and discount 85,
        // 849.15 rounds to 849, giving 150.
        return price - (int) Math.round(price * discount / 100D);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "(orderId=" + orderId + ", title=" + title + ", campaignId=" + campaignId + ")";
    }
}
