/*
 * Applies a fixed percentage discount to one order dish. getActualPrice gives the discounted unit
 * price. doCampaign reduces the dish's full line, unit price times count, and names one dish as
 * discounted.
 */
package com.sankuai.sjst.ls.bo.campaign;

import com.sankuai.sjst.ls.bo.campaign.rule.AbstractCampaignRule;
import com.sankuai.sjst.ls.to.order.OrderCampaignTO;
import com.sankuai.sjst.ls.to.order.OrderDishTO;

/**
 * 菜品固定折扣优惠项
 */
public class DishDiscountItem extends AbstractCampaignItem {

    private final OrderDishTO orderDish;

    /**
     * 折扣（百分比）
     */
    private final int discount;

    /**
     * The dish is kept by reference, so the price and count are read when a method runs, not at
     * construction.
     */
    public DishDiscountItem(String orderId, String title, Long campaignId, AbstractCampaignRule rule, OrderDishTO orderDish, int discount) {
        super(orderId, title, campaignId, rule);
        this.orderDish = orderDish;
        this.discount = discount;
    }

    /**
     * 折后单价（分）
     */
    public int getActualPrice() {
        // A null price counts as 0. The result is the rounded discounted unit price: price 1999 at
        // 88 gives round(1759.12) = 1759. A discount outside 0..99 leaves the price unchanged.
        int price = orderDish.getPrice() == null ? 0 : orderDish.getPrice();
        return price - discountReduction(price, discount);
    }

    /**
     * 优惠指定的菜品（dishNo）
     */
    public OrderCampaignTO doCampaign(String dishNo) {
        // A null count is treated as one portion.
        int count = orderDish.getCount() == null ? 1 : orderDish.getCount();
        int price = orderDish.getPrice() == null ? 0 : orderDish.getPrice();
        // Rounds once on the line total, not per unit. Price 1000, count 3 and discount 80 give
        // 3000 - 2400 = 600. Price 999, count 3 and discount 85 give 2997 - 2547 = 450.
        OrderCampaignTO orderCampaign = newOrderCampaign(discountReduction(price * count, discount));
        orderCampaign.setPreferenceValue(discount);
        orderCampaign.setReduceRule(String.valueOf(discount));
        // Only the dishNo passed in is recorded, not the dish held by this item.
        orderCampaign.setPreferenceDishIds(listOf(dishNo));
        return orderCampaign;
    }
}
