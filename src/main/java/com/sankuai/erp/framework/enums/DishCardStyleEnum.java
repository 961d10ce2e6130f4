/*
 * Int codes for the dish card grid layout, 5x5 (1) or 5x6 (2), with a lookup that reverts to the
 * default layout.
 */
package com.sankuai.erp.framework.enums;

/**
 * 菜品卡片样式
 */
public enum DishCardStyleEnum {

    FIVE_FIVE(1, "5x5"),
    FIVE_SIX(2, "5x6");

    private final int style;
    private final String desc;

    DishCardStyleEnum(int style, String desc) {
        this.style = style;
        this.desc = desc;
    }

    public int getStyle() {
        return style;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * 按 style 查找，未匹配时返回 FIVE_FIVE
     */
    public static DishCardStyleEnum getStyleEnum(int style) {
        for (DishCardStyleEnum value : values()) {
            if (value.style == style) {
                return value;
            }
        }
        // Unknown styles, for example 0 or 3, fall back to the 5x5 grid rather than failing.
        return FIVE_FIVE;
    }
}
