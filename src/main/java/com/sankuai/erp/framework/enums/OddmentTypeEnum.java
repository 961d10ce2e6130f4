/*
 * Int code for how small change is rounded off a bill; NONE (0, no rounding) is the only constant,
 * so getType returns NONE for every input.
 */
package com.sankuai.erp.framework.enums;

/**
 * 抹零方式
 */
public enum OddmentTypeEnum {

    NONE(0, "不抹零");

    private final int type;
    private final String desc;

    OddmentTypeEnum(int type, String desc) {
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
    public static OddmentTypeEnum getType(int type) {
        for (OddmentTypeEnum value : values()) {
            if (value.type == type) {
                return value;
            }
        }
        return NONE;
    }
}
