/*
 * Sets whether a discount targets the whole order (1) or a dish (2). getTargetType never returns
 * null.
 */
package com.sankuai.erp.framework.enums;

/**
 * 优惠对象
 */
public enum CampaignTargetEnum {

    ORDER(1, "整单"),
    DISH(2, "菜品");

    private final int type;
    private final String desc;

    CampaignTargetEnum(int type, String desc) {
        this.type = type;
        this.desc = desc;
    }

    public int getType() {
        return type;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * 按 type 查找，未匹配时返回 ORDER
     */
    public static CampaignTargetEnum getTargetType(int type) {
        for (CampaignTargetEnum value : values()) {
            if (value.type == type) {
                return value;
            }
        }
        // An unmatched code, such as 0, maps to ORDER, so an unknown target is treated as an
        // order-wide discount.
        return ORDER;
    }
}
