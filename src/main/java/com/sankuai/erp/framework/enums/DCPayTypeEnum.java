/*
 * Maps an int code for the scan-to-order payment mode to a constant: NONE (0, unsupported) or
 * ORDER (1, pay when the order is placed).
 */
package com.sankuai.erp.framework.enums;

/**
 * 扫码点餐支付模式
 */
public enum DCPayTypeEnum {

    NONE(0, "不支持"),
    ORDER(1, "下单即支付");

    private final int type;
    private final String desc;

    DCPayTypeEnum(int type, String desc) {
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
     * 按 type 查找，未匹配时返回 NONE
     */
    public static DCPayTypeEnum getTypeEnum(int type) {
        for (DCPayTypeEnum value : values()) {
            if (value.type == type) {
                return value;
            }
        }
        // Any code other than 0 or 1, for example 7, falls back to NONE, so unknown modes read as
        // unsupported.
        return NONE;
    }
}
