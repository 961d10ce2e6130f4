/*
 * Combo groups are either fixed (1) or selectable (2). The lookup by code never returns null.
 */
package com.sankuai.erp.framework.enums;

/**
 * 套餐分组类型
 */
public enum ComboGroupTypeEnum {

    FIXED(1, "固定"),
    SELECTABLE(2, "可选");

    private final int type;
    private final String desc;

    ComboGroupTypeEnum(int type, String desc) {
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
     * 按 type 查找，未匹配时返回 FIXED
     */
    public static ComboGroupTypeEnum getType(int type) {
        for (ComboGroupTypeEnum value : values()) {
            if (value.type == type) {
                return value;
            }
        }
        // An unmatched code such as 0 maps to FIXED, so an unknown group is treated as fixed.
        return FIXED;
    }
}
