/*
 * Int codes for a dish category, normal (1) or combo (2), with a static lookup from the code back
 * to the constant.
 */
package com.sankuai.erp.framework.enums;

/**
 * 菜品分类类型
 */
public enum DishCategoryTypeEnum {

    NORMAL(1, "普通分类"),
    COMBO(2, "套餐分类");

    private final int type;
    private final String desc;

    DishCategoryTypeEnum(int type, String desc) {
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
    public static DishCategoryTypeEnum getType(int type) {
        for (DishCategoryTypeEnum value : values()) {
            if (value.type == type) {
                return value;
            }
        }
        // The static getType(int) shares its name with the instance getter getType(), but it
        // returns a constant; any code other than 1 or 2 yields NORMAL.
        return NORMAL;
    }
}
