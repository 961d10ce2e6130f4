/*
 * Remark and reason categories with codes from 3001 to 3011. Constants are declared out of numeric
 * order, and values() keeps declaration order.
 */
package com.sankuai.erp.framework.enums;

/**
 * 备注/原因类型（编码同后台门店备注分组 BusinessRemarkReason）
 */
public enum CommentTypeEnum {

    ORDER(3002, "整单备注"),
    OPERATION_DISH(3005, "菜品备注"),
    REFUND_DISH(3004, "退菜原因"),
    FREE_DISH(3010, "赠菜原因"),
    DISCOUNT_DISH(3006, "折扣原因"),
    CANCEL_ORDER(3003, "撤单原因"),
    REFUND_ORDER(3001, "退单原因"),
    ANTI_ORDER(3007, "反结账原因"),
    FREE_ORDER(3011, "免单原因");

    private final int type;
    private final String desc;

    CommentTypeEnum(int type, String desc) {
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
    public static CommentTypeEnum getType(int type) {
        for (CommentTypeEnum value : values()) {
            if (value.type == type) {
                return value;
            }
        }
        // Codes 3008 and 3009 and any other unknown code fall back to ORDER. For example,
        // getType(3008) returns the whole-order remark category.
        return ORDER;
    }
}
