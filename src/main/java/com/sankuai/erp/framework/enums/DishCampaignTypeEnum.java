/*
 * Int codes and labels for a dish-level discount kind: none 0, discount 1, free gift 2, campaign
 * preference 3; no reverse lookup is defined.
 */
package com.sankuai.erp.framework.enums;

/**
 * 菜品优惠类型
 */
public enum DishCampaignTypeEnum {

    NONE(0, "无"),
    DISCOUNT(1, "折扣"),
    FREE(2, "赠送"),
    PREFERENCE(3, "活动优惠");

    private final int type;
    private final String desc;

    DishCampaignTypeEnum(int type, String desc) {
        this.type = type;
        this.desc = desc;
    }

    public int getType() {
        return type;
    }

    public String getDesc() {
        return desc;
    }
}
