/*
 * Int codes for a dish line's state in an order, placed (1), returned (2) or held (3), with a
 * lookup by code.
 */
package com.sankuai.erp.framework.enums;

/**
 * 菜品状态
 */
public enum DishStatusEnum {

    PLACE(1, "已下单"),
    RETREAT(2, "已退菜"),
    STORAGE(3, "暂存");

    private final int value;
    private final String desc;

    DishStatusEnum(int value, String desc) {
        this.value = value;
        this.desc = desc;
    }

    public int getValue() {
        return value;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * 按 value 查找，未匹配时返回 PLACE
     */
    public static DishStatusEnum typeOf(int value) {
        for (DishStatusEnum item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        // Unknown values, for example 0, are read as placed, not as an error.
        return PLACE;
    }
}
