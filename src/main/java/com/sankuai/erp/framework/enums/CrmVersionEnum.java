/*
 * Member system versions 1 and 2. getVersionEnum never returns null.
 */
package com.sankuai.erp.framework.enums;

/**
 * 会员版本
 */
public enum CrmVersionEnum {

    VIP_1(1, "会员1.0"),
    VIP_2(2, "会员2.0");

    private final int version;
    private final String desc;

    CrmVersionEnum(int version, String desc) {
        this.version = version;
        this.desc = desc;
    }

    public int getVersion() {
        return version;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * 按 version 查找，未匹配时返回 VIP_1
     */
    public static CrmVersionEnum getVersionEnum(int version) {
        for (CrmVersionEnum value : values()) {
            if (value.version == version) {
                return value;
            }
        }
        // Any unmatched version, such as 0 or 3, is treated as VIP_1.
        return VIP_1;
    }
}
