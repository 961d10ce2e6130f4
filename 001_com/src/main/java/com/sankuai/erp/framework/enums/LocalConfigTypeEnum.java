package com.sankuai.erp.framework.enums;

/**
 * 本地配置类型
 */
public enum LocalConfigTypeEnum {

    DISH_CARD_STYLE(1, "菜品卡片样式");

    private final int type;
    private final String desc;

    LocalConfigTypeEnum(int type, String desc) {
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
