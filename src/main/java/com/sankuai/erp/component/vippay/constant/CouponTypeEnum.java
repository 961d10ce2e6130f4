/*
 * Maps coupon kinds to the int codes held in VipPayItem.couponType, 1 for a cash voucher and 2 for
 * a dish coupon, each with a description. There is no lookup by code.
 */
package com.sankuai.erp.component.vippay.constant;

/**
 * 会员券类型
 */
public enum CouponTypeEnum {

    COUPON(1, "代金券"),
    DISH_COUPON(2, "菜品券");

    private int type;
    private String desc;

    CouponTypeEnum(int type, String desc) {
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
