/*
 * Base for order-level rules; each subclass turns a whole order into one discount item, or null
 * when its own checks fail.
 */
package com.sankuai.sjst.ls.bo.campaign.rule;

import com.sankuai.sjst.ls.bo.campaign.OrderDiscountItem;
import com.sankuai.sjst.ls.to.order.OrderBaseTO;

/**
 * 整单优惠规则
 */
public abstract class AbstractOrderMatcherRule extends AbstractCampaignRule {

    AbstractOrderMatcherRule(int targetType, int preferenceType) {
        super(targetType, preferenceType);
    }

    /**
     * 订单匹配规则，得到优惠项；不满足条件时返回 null
     */
    public abstract OrderDiscountItem match(OrderBaseTO orderBase);
}
