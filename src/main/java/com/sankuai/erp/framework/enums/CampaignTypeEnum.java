/*
 * Discount types with codes 0 to 12. Each has two names: a plain campaignName and a
 * vipCampaignName shown for member discounts. The lookup by code falls back to NONE.
 */
package com.sankuai.erp.framework.enums;

/**
 * 优惠类型
 */
public enum CampaignTypeEnum {

    /**
     * NONE, CUSTOM_DISCOUNT, CUSTOM_FREE and CRM_VIP use the same text for both names, so the
     * choice of getter changes nothing for them.
     */
    NONE(0, "无优惠", "无优惠"),
    DISCOUNT(1, "折扣", "会员折扣"),
    REDUCTION(2, "减价", "会员减价"),
    SPECIAL(3, "特价", "会员特价"),
    FREE(4, "赠送", "会员赠送"),
    FULL_REDUCTION(5, "满减", "会员满减"),
    SECOND_DISCOUNT(6, "第二份折扣", "会员第二份折扣"),
    SECOND_REDUCTION(7, "第二份减价", "会员第二份减价"),
    CUSTOM_DISCOUNT(8, "自定义折扣", "自定义折扣"),
    CUSTOM_FREE(9, "自定义赠送", "自定义赠送"),
    COUPON(10, "优惠券", "会员优惠券"),
    POINT(11, "积分抵现", "会员积分抵现"),
    CRM_VIP(12, "会员优惠", "会员优惠");

    private final int type;
    private final String campaignName;
    private final String vipCampaignName;

    CampaignTypeEnum(int type, String campaignName, String vipCampaignName) {
        this.type = type;
        this.campaignName = campaignName;
        this.vipCampaignName = vipCampaignName;
    }

    public int getType() {
        return type;
    }

    public String getCampaignName() {
        return campaignName;
    }

    public String getVipCampaignName() {
        return vipCampaignName;
    }

    /**
     * 按 type 查找，未匹配时返回 NONE
     */
    public static CampaignTypeEnum getType(int type) {
        for (CampaignTypeEnum value : values()) {
            if (value.type == type) {
                return value;
            }
        }
        // An unmatched code such as 13 returns NONE rather than null, so an unknown type reads as
        // having no discount.
        return NONE;
    }
}
