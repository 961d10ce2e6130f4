/*
 * Two business types, each pairing a fixed number (snack 1, dinner 2) with a display label. The
 * numbers are the part that must stay aligned with the framework enum.
 */
package com.sankuai.erp.business.order;

/**
 * 订单基础枚举：业务类型（与 framework.enums.BusinessTypeEnum 的取值一致：快餐 1，正餐 2）
 */
public enum OrderBaseEnum {

    BUSINESS_SNACK(1, "快餐"),
    BUSINESS_DINNER(2, "正餐");

    private final int num;
    private final String desc;

    OrderBaseEnum(int num, String desc) {
        this.num = num;
        this.desc = desc;
    }

    public int getNum() {
        return num;
    }

    public String getDesc() {
        return desc;
    }
}
