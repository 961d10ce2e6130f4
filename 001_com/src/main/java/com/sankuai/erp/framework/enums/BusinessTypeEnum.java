package com.sankuai.erp.framework.enums;

/**
 * 业务类型
 */
public enum BusinessTypeEnum {

    ALL(-1, "全部"),
    SNACK(1, "快餐"),
    DINNER(2, "正餐");

    private final int type;
    private final String desc;

    BusinessTypeEnum(int type, String desc) {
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
