/*
 * Maps each member-marketing type number to the matching pair of campaign target code and
 * preference code, and looks up in both directions. The pairs are read from the two campaign enums
 * when the class initializes, so they follow those codes. Both lookups scan values() in
 * declaration order and return the first match, or null when nothing matches, so callers must
 * check for null.
 */
package com.sankuai.sjst.ls.common.constant.crm;

import com.sankuai.sjst.ls.common.constant.campaign.CampaignPreferenceTypeEnum;
import com.sankuai.sjst.ls.common.constant.campaign.CampaignTargetTypeEnum;

/**
 * 会员营销类型，对应本地活动的营销目标类型与优惠方式
 */
public enum CrmTypeEnum {

    ORDER_DISCOUNT(1, CampaignTargetTypeEnum.ORDER.getCode(), CampaignPreferenceTypeEnum.DISCOUNT.getCode()),
    ORDER_FULL_REDUCE(2, CampaignTargetTypeEnum.ORDER.getCode(), CampaignPreferenceTypeEnum.FULL_REDUCE.getCode()),
    ORDER_COUPON(3, CampaignTargetTypeEnum.ORDER.getCode(), CampaignPreferenceTypeEnum.COUPON.getCode()),
    ORDER_POINT(4, CampaignTargetTypeEnum.ORDER.getCode(), CampaignPreferenceTypeEnum.POINT.getCode()),
    DISH_SPECIAL(5, CampaignTargetTypeEnum.DISH.getCode(), CampaignPreferenceTypeEnum.SPECIAL.getCode()),
    DISH_DISCOUNT(6, CampaignTargetTypeEnum.DISH.getCode(), CampaignPreferenceTypeEnum.DISCOUNT.getCode()),
    DISH_COUPON(7, CampaignTargetTypeEnum.DISH.getCode(), CampaignPreferenceTypeEnum.COUPON.getCode());

    private final int type;
    private final int targetType;
    private final int preferenceType;

    CrmTypeEnum(int type, int targetType, int preferenceType) {
        this.type = type;
        this.targetType = targetType;
        this.preferenceType = preferenceType;
    }

    public int getType() {
        return type;
    }

    public int getTargetType() {
        return targetType;
    }

    public int getPreferenceType() {
        return preferenceType;
    }

    /**
     * 按会员营销类型查找，未匹配时返回 null
     */
    public static CrmTypeEnum getCrmType(int type) {
        // Type numbers run from 1 to 7 and are unique, so any other number, such as 0, gives null.
        for (CrmTypeEnum value : values()) {
            if (value.type == type) {
                return value;
            }
        }
        return null;
    }

    /**
     * 按营销目标类型与优惠方式查找，未匹配时返回 null
     */
    public static CrmTypeEnum getCrmType(int targetType, int preferenceType) {
        // Each (target, preference) pair occurs once among the constants. For example, (2, 10)
        // gives DISH_COUPON, while (2, 4) gives null because no dish gift type is defined.
        for (CrmTypeEnum value : values()) {
            if (value.targetType == targetType && value.preferenceType == preferenceType) {
                return value;
            }
        }
        return null;
    }
}
