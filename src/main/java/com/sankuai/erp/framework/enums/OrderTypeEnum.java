/*
 * Int codes and labels for dine-in (100) or takeaway (200) orders; there is no lookup from a code
 * back to a constant.
 */
package com.sankuai.erp.framework.enums;

/**
 * 订单类型
 */
public enum OrderTypeEnum {

    INSIDE(100, "堂食"),
    OUTSIDE(200, "外带");

    private final int type;
    private final String desc;

    OrderTypeEnum(int type, String desc) {
        this.type = type;
        this.desc = desc;
    }

    public int getType() {
        return type;
    }

    public String getDesc() {
        return desc;
    }
}
