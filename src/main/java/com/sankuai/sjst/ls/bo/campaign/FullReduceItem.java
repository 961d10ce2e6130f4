/*
 * Builds a full-reduction campaign from tier figures worked out before construction: the order
 * amount, the reached threshold, the current and next reductions, and the shortfall to the next
 * tier. The getters expose the tier figures. doCampaign reduces the order by the current tier's
 * reduction, capped at the order amount.
 */
package com.sankuai.sjst.ls.bo.campaign;

import com.sankuai.sjst.ls.bo.campaign.rule.AbstractCampaignRule;
import com.sankuai.sjst.ls.to.order.OrderCampaignTO;

/**
 * 满减优惠项：订单金额所在档位与下一档位
 */
public class FullReduceItem extends AbstractCampaignItem {

    /**
     * 订单金额（分）
     */
    private final int price;

    /**
     * 当前档位的门槛（分），未达到任何档位为 0
     */
    private final int conditionCount;

    /**
     * 当前档位的减免（分）
     */
    private final int currentReduction;

    /**
     * 下一档位的减免（分），没有下一档为 0
     */
    private final int nextReduction;

    /**
     * 距下一档位还差的金额（分），没有下一档为 0
     */
    private final int difference;

    /**
     * Nothing here checks that the figures agree with each other; they are stored as given.
     */
    public FullReduceItem(String orderId, String title, Long campaignId, AbstractCampaignRule rule, int price, int conditionCount,
                          int currentReduction, int nextReduction, int difference) {
        super(orderId, title, campaignId, rule);
        this.price = price;
        this.conditionCount = conditionCount;
        this.currentReduction = currentReduction;
        this.nextReduction = nextReduction;
        this.difference = difference;
    }

    /**
     * Returns the int boxed as an Integer, so it is never null, even when no tier is reached. The
     * same holds for the other getters.
     */
    public Integer getConditionCount() {
        return conditionCount;
    }

    public Integer getCurrentReduction() {
        return currentReduction;
    }

    public Integer getNextReduction() {
        return nextReduction;
    }

    public Integer getDifference() {
        return difference;
    }

    public OrderCampaignTO doCampaign() {
        // The reduction cannot exceed the order amount. Amount 2500 with a current reduction of
        // 3000 gives 2500, and amount 5000 gives 3000.
        OrderCampaignTO orderCampaign = newOrderCampaign(Math.min(currentReduction, price));
        // Records the tier's full reduction, which may be larger than the capped amount.
        orderCampaign.setPreferenceValue(currentReduction);
        orderCampaign.setReduceRule(String.valueOf(currentReduction));
        return orderCampaign;
    }
}
