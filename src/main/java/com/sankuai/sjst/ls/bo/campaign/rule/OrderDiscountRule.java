/*
 * Applies a whole-order percentage discount, where 85 means 85 percent of the price. Rules come
 * either from campaign config through init or from create, which sets up a member discount through
 * initVip. match returns an item with the order's local id, amount and discount whenever both the
 * order and the discount value are present.
 */
package com.sankuai.sjst.ls.bo.campaign.rule;

import com.sankuai.sjst.ls.bo.campaign.OrderDiscountItem;
import com.sankuai.sjst.ls.to.order.OrderBaseTO;
import com.sankuai.sjst.ls.common.constant.campaign.CampaignPreferenceTypeEnum;
import com.sankuai.sjst.ls.common.constant.campaign.CampaignTargetTypeEnum;

/**
 * 整单折扣：订单按折扣（百分比，85 即 85 折）计价；会员折扣也是这种规则
 */
public class OrderDiscountRule extends AbstractOrderMatcherRule {

    /**
     * CampaignTargetType
     */
    private static final int TARGET_TYPE = CampaignTargetTypeEnum.ORDER.getCode();

    /**
     * CampaignPreferenceTypeEnum
     */
    private static final int PREFERENCE_TYPE = CampaignPreferenceTypeEnum.DISCOUNT.getCode();

    OrderDiscountRule() {
        super(TARGET_TYPE, PREFERENCE_TYPE);
    }

    /**
     * Shares its preference code with DishDiscountRule; only the target code keeps the two rules
     * apart.
     */
    public static boolean typeof(Integer targetType, Integer preferenceType) {
        if (targetType == null || preferenceType == null) {
            return false;
        }
        return TARGET_TYPE == targetType && PREFERENCE_TYPE == preferenceType;
    }

    /**
     * 会员折扣规则（来自会员系统，不在本地活动配置中）
     */
    public static OrderDiscountRule create(Long campaignId, String title, Integer discount) {
        // initVip is called instead of init, so no campaign or preference-rule objects are needed
        // to build this rule.
        OrderDiscountRule rule = new OrderDiscountRule();
        rule.initVip(campaignId, title, discount);
        return rule;
    }

    @Override
    public OrderDiscountItem match(OrderBaseTO orderBase) {
        // A rule without a discount value matches nothing. Otherwise any non-null order matches,
        // with no threshold.
        if (orderBase == null || getPreferenceValue() == null) {
            return null;
        }
        return new OrderDiscountItem(orderBase.getLocalId(), getTitle(), getCampaignId(), this, orderBase.getAmount(), getPreferenceValue());
    }
}
