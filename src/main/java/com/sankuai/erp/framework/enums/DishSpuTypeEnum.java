/*
 * Int codes for a dish product type: normal, fixed combo, selectable combo or whole-order combo (1
 * to 4), with a lookup by code.
 */
package com.sankuai.erp.framework.enums;

/**
 * 菜品（SPU）类型
 */
public enum DishSpuTypeEnum {

    /**
     * DishOrderTypeEnum.transfer maps by these codes, so changing one here changes that mapping
     * too.
     */
    NORMAL(1, "普通菜"),
    FIX_COMBO(2, "固定套餐"),
    SELECT_COMBO(3, "可选套餐"),
    TOTAL_COMBO(4, "全单套餐");

    private final int type;
    private final String desc;

    DishSpuTypeEnum(int type, String desc) {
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
     * 按 type 查找，未匹配时返回 NORMAL
     */
    public static DishSpuTypeEnum getType(int type) {
        for (DishSpuTypeEnum value : values()) {
            if (value.type == type) {
                return value;
            }
        }
        // Codes outside 1 to 4 resolve to NORMAL.
        return NORMAL;
    }
}
