/*
 * Int codes for how a member spends benefits on an order: member coupon (1), points (2) or stored
 * value (3); there is no reverse lookup.
 */
package com.sankuai.erp.framework.enums;

/**
 * 会员消费类型
 */
public enum VipConsumeTypeEnum {

    VIP_COUPON(1, "会员券"),
    VIP_POINT(2, "积分"),
    VIP_STORED_VALUE(3, "储值");

    private final int type;
    private final String desc;

    VipConsumeTypeEnum(int type, String desc) {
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
