/*
 * Maps an int code for a scan-to-order QR code type to a constant; NONE (0) is the only constant,
 * so every lookup resolves to it.
 */
package com.sankuai.erp.framework.enums;

/**
 * 扫码点餐二维码类型
 */
public enum DCCodeTypeEnum {

    NONE(0, "无");

    private final int type;
    private final String desc;

    DCCodeTypeEnum(int type, String desc) {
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
    public static DCCodeTypeEnum getTypeEnum(int type) {
        // Linear scan over values(); with one constant, any input, matched or not, yields NONE.
        for (DCCodeTypeEnum value : values()) {
            if (value.type == type) {
                return value;
            }
        }
        return NONE;
    }
}
