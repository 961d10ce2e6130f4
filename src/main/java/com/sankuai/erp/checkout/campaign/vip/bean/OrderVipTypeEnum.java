/*
 * Maps the order member type to an integer code; its single constant carries code 1, which code()
 * returns.
 */
package com.sankuai.erp.checkout.campaign.vip.bean;

/**
 * 订单会员信息的会员类型（OrderVipInfo.type），取值与 vippay 的 VipTypeEnum 一致
 */
public enum OrderVipTypeEnum {
    /**
     * 会员卡会员
     */
    TYPE_REAL_CARD(1);

    private final int code;

    OrderVipTypeEnum(int code) {
        this.code = code;
    }

    public int code() {
        return code;
    }
}
