package com.sankuai.erp.waimai.platform.constants;

/**
 * 外卖平台: code is the businessType the order and shop carry, name the text printed on a receipt.
 */
public enum BusinessType {
    MEITUAN(1, "美团外卖"),
    ELEME(2, "饿了么");

    private final int code;
    private final String name;

    BusinessType(int code, String name) {
        this.code = code;
        this.name = name;
    }

    public int getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
