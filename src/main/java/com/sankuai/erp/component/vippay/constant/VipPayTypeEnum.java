/*
 * Names payment channels and offline discount modes as int types with Chinese labels. The two
 * groups reuse the same numbers, so CASHIER and OFFLINE_DISCOUNT both carry 1, and a type alone
 * does not identify a constant.
 */
package com.sankuai.erp.component.vippay.constant;

/**
 * <p>
 * Description:payments Info
 * </p>
 */
public enum VipPayTypeEnum {

    CASHIER(1, "扫码枪"),
    DEBIT_CARD(2, "美团团购验券"),
    WEIXIN(3, "点评团购验券"),
    ALIPAY(4, "买单"),
    ASSERT(5, "会员储值卡"),
    POINT(6, "会员积分"),
    COUPON(7, "会员优惠券"),

    //离线使用的优惠类型
    OFFLINE_NONE(0, "不使用优惠"),
    OFFLINE_DISCOUNT(1,"会员折扣"),
    OFFLINE_PRICE(2,"会员价");

    private final int type;
    private final String name;

    VipPayTypeEnum(int type, String name) {
        this.type = type;
        this.name = name;

    }

    /**
     * Returns the label field, not the constant's name from name().
     */
    public String getTypeName() {
        return name;
    }

    public int getType() {
        return this.type;
    }



}
