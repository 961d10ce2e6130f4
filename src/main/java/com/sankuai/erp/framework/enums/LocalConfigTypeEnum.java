/*
 * Names local configuration entries by a string key plus a label; DISH_CARD_STYLE is the only
 * entry, and its key is the string getType returns.
 */
package com.sankuai.erp.framework.enums;

/**
 * 本地配置类型
 */
public enum LocalConfigTypeEnum {

    DISH_CARD_STYLE("dish_card_style", "菜品卡片样式");

    private final String type;
    private final String desc;

    LocalConfigTypeEnum(String type, String desc) {
        this.type = type;
        this.desc = desc;
    }

    /**
     * 本地存储（Preferences）使用的键
     */
    public String getType() {
        return type;
    }

    public String getDesc() {
        return desc;
    }
}
