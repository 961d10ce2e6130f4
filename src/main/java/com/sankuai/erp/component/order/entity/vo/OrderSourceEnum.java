/*
 * Maps numeric order source codes to their display names.
 */
package com.sankuai.erp.component.order.entity.vo;

/**
 * 订单来源
 */
public enum OrderSourceEnum {
    POS(1, "收银台"),
    SELF_ORDER(2, "自助点餐"),
    WAIMAI(3, "外卖"),
    MINI_PROGRAM(4, "小程序");

    private final int source;
    private final String name;

    OrderSourceEnum(int source, String name) {
        this.source = source;
        this.name = name;
    }

    /**
     * 未知来源按收银台处理
     */
    public static String getName(int source) {
        // getName(3) returns 外卖, while getName(9) matches nothing and falls through to 收银台.
        for (OrderSourceEnum value : values()) {
            if (value.source == source) {
                return value.name;
            }
        }
        return POS.name;
    }
}
