/*
 * Codes the kind of dish line in an order: normal, fixed combo, selectable combo, whole-order
 * combo or side add-on (1 to 5), looked up from an int or from a dish SPU type.
 */
package com.sankuai.erp.framework.enums;

/**
 * 订单中菜品的类型
 */
public enum DishOrderTypeEnum {

    NORMAL(1, "普通菜"),
    FIXED_COMBO(2, "固定套餐"),
    SELECT_COMBO(3, "可选套餐"),
    TOTAL_COMBO(4, "全单套餐"),
    SIDE(5, "加料");

    private final int type;
    private final String desc;

    DishOrderTypeEnum(int type, String desc) {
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
    public static DishOrderTypeEnum typeOf(int type) {
        for (DishOrderTypeEnum value : values()) {
            if (value.type == type) {
                return value;
            }
        }
        return NORMAL;
    }

    /**
     * SPU 类型转为订单中菜品的类型（编码一致）
     */
    public static DishOrderTypeEnum transfer(DishSpuTypeEnum spuType) {
        // Relies on DishSpuTypeEnum codes 1 to 4 equalling the codes here, so FIX_COMBO (2) maps
        // to FIXED_COMBO (2); a null SPU type gives NORMAL, and SIDE (5) is never produced this
        // way.
        return spuType == null ? NORMAL : typeOf(spuType.getType());
    }
}
