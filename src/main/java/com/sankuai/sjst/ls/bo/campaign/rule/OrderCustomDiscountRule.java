/*
 * Builds an order-level custom discount item for any non-null order, passing the order's local id
 * and amount. The rule contributes no discount value, so there is no threshold or value check, and
 * a null order is the only case that yields null.
 */
package com.sankuai.sjst.ls.bo.campaign.rule;

import com.sankuai.sjst.ls.bo.campaign.OrderCustomDiscountItem;
import com.sankuai.sjst.ls.to.order.OrderBaseTO;
import com.sankuai.sjst.ls.common.constant.campaign.CampaignPreferenceTypeEnum;
import com.sankuai.sjst.ls.common.constant.campaign.CampaignTargetTypeEnum;

/**
 * 整单自定义折扣：收银员输入折扣（百分比）
 */
public class OrderCustomDiscountRule extends AbstractOrderMatcherRule {

    /**
     * CampaignTargetType
     */
    private static final int TARGET_TYPE = CampaignTargetTypeEnum.ORDER.getCode();

    /**
     * CampaignPreferenceTypeEnum
     */
    private static final int PREFERENCE_TYPE = CampaignPreferenceTypeEnum.CUSTOM_DISCOUNT.getCode();

    OrderCustomDiscountRule() {
        super(TARGET_TYPE, PREFERENCE_TYPE);
    }

    /**
     * Null codes return false before unboxing. The order target code is shared with the other
     * order rules, so the preference code alone tells them apart.
     */
    public static boolean typeof(Integer targetType, Integer preferenceType) {
        if (targetType == null || preferenceType == null) {
            return false;
        }
        return TARGET_TYPE == targetType && PREFERENCE_TYPE == preferenceType;
    }

    @Override
    public OrderCustomDiscountItem match(OrderBaseTO orderBase) {
        if (orderBase == null) {
            return null;
        }
        // Any non-null order matches, whatever its amount.
        return new OrderCustomDiscountItem(orderBase.getLocalId(), getTitle(), getCampaignId(), this, orderBase.getAmount());
    }
}
