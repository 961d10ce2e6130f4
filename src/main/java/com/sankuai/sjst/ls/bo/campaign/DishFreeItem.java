/*
 * Builds a buy-and-get-free campaign. The condition dishes and the largest number of free portions
 * are fixed at construction. doCampaign takes the chosen gift dishes in order and frees portions
 * until that limit runs out. It adds up their prices as the reduction and records both the
 * condition and gift dish numbers.
 */
package com.sankuai.sjst.ls.bo.campaign;

import com.sankuai.sjst.ls.bo.campaign.rule.AbstractCampaignRule;
import com.sankuai.sjst.ls.bo.campaign.rule.DishFreeRule;
import com.sankuai.sjst.ls.to.order.OrderCampaignTO;
import com.sankuai.sjst.ls.to.order.OrderDishTO;

import java.util.ArrayList;
import java.util.List;

/**
 * 买赠优惠项
 */
public class DishFreeItem extends AbstractCampaignItem {

    /**
     * 满足条件的菜品 dishNo
     */
    private final List<String> conditionDishIds;

    /**
     * 可赠送的份数
     */
    private final int preferenceCountLimit;

    /**
     * The condition list is kept by reference and copied each time doCampaign builds a campaign.
     */
    public DishFreeItem(String orderId, String title, Long campaignId, AbstractCampaignRule rule, List<String> conditionDishIds,
                        int preferenceCountLimit) {
        super(orderId, title, campaignId, rule);
        this.conditionDishIds = conditionDishIds;
        this.preferenceCountLimit = preferenceCountLimit;
    }

    public DishFreeRule getDishFreeRule() {
        // Gives null when the rule is of another type, so callers must check before use.
        return getRule() instanceof DishFreeRule ? (DishFreeRule) getRule() : null;
    }

    public int getPreferenceCountLimit() {
        return preferenceCountLimit;
    }

    public List<String> getConditionDishIds() {
        return conditionDishIds;
    }

    /**
     * 以选择的赠菜生成买赠优惠，赠送份数不超过可赠送的份数
     */
    public OrderCampaignTO doCampaign(List<OrderDishTO> gifts) {
        List<String> giftDishIds = new ArrayList<>();
        int reduceAmount = 0;
        // Counts down the portions still free to give; it starts at the limit fixed for this item.
        int remain = preferenceCountLimit;
        if (gifts != null) {
            for (OrderDishTO gift : gifts) {
                // Null gifts are skipped. Once the limit is used up, every later gift is skipped
                // too.
                if (gift == null || remain <= 0) {
                    continue;
                }
                // A null count means one portion. With limit 3, gift A (count 2, price 1500) takes
                // 2 portions for 3000. Gift B (count 2, price 800) then takes the last one for
                // 800, so the reduction is 3800.
                int count = Math.min(remain, gift.getCount() == null ? 1 : gift.getCount());
                remain -= count;
                reduceAmount += (gift.getPrice() == null ? 0 : gift.getPrice()) * count;
                // A gift is listed even when only part of its count was freed, and duplicate dish
                // numbers are kept.
                giftDishIds.add(gift.getDishNo());
            }
        }
        // If gifts is null or empty, the campaign is still built, with a reduction of 0 and no
        // gift dishes.
        OrderCampaignTO orderCampaign = newOrderCampaign(reduceAmount);
        orderCampaign.setConditionDishIds(new ArrayList<>(conditionDishIds));
        orderCampaign.setPreferenceDishIds(giftDishIds);
        return orderCampaign;
    }
}
