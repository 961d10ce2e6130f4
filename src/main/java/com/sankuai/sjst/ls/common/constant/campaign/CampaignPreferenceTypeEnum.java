/*
 * Lists the kinds of preference a campaign can give, each with a fixed integer code and a Chinese
 * description. CalculateManager and CrmTypeEnum match raw integer codes against getCode(), so
 * renumbering a constant would change which campaigns match.
 */
package com.sankuai.sjst.ls.common.constant.campaign;

/**
 * 优惠方式（与 CampaignTypeEnum 的类型码一致）
 */
public enum CampaignPreferenceTypeEnum {

    DISCOUNT(1, "折扣"),
    REDUCTION(2, "减价"),
    SPECIAL(3, "特价"),
    FREE(4, "赠送"),
    FULL_REDUCE(5, "满减"),
    SECOND_DISCOUNT(6, "第二份折扣"),
    SECOND_REDUCTION(7, "第二份减价"),
    CUSTOM_DISCOUNT(8, "自定义折扣"),
    CUSTOM_FREE(9, "自定义赠送"),
    COUPON(10, "优惠券"),
    POINT(11, "积分抵现");

    private final int code;
    private final String desc;

    CampaignPreferenceTypeEnum(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
