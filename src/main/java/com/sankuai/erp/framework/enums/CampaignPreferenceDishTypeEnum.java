/*
 * Sets the dish level, SPU (1) or SKU (2), at which a campaign discount applies. The lookup by
 * code never returns null.
 */
package com.sankuai.erp.framework.enums;

/**
 * 活动优惠菜品的维度
 */
public enum CampaignPreferenceDishTypeEnum {

    SPU(1, "SPU"),
    SKU(2, "SKU");

    private final int type;
    private final String desc;

    CampaignPreferenceDishTypeEnum(int type, String desc) {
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
     * 按 type 查找，未匹配时返回 SPU
     */
    public static CampaignPreferenceDishTypeEnum getType(int type) {
        for (CampaignPreferenceDishTypeEnum value : values()) {
            if (value.type == type) {
                return value;
            }
        }
        // Any unmatched code, such as 0 or 3, falls back to SPU, so a bad code reads as SPU rather
        // than failing.
        return SPU;
    }
}
