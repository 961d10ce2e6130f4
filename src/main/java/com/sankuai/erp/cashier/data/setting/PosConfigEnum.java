/*
 * Maps each kind of POS configuration to a numeric type code and a string name. The repository
 * stores the type code as a ConfigMirror's type, and getByName turns a name back into a constant.
 */
package com.sankuai.erp.cashier.data.setting;

/**
 * @description 配置信息名字枚举型
 */

public enum PosConfigEnum {
    MENES(1, "menus"),//菜品
    TABLES(2, "tables"),//餐表
    COMMENTS(3, "comments"),//口味
    CAMPAIGNS(4, "campaigns"),//活动
    ONLINE_BUSINESSES(5, "online_businesses"),//平台营业状态
    POI_SETTINGS(6, "poi_settings"),//cashier_poi_setting配置项
    PERMISSION(7, "permission"),//权限配置
    STAFF(8, "staffs"),//员工数据
    POS_MENUS(9, "menuConfig"),//点餐相关配置
    POS_TABLE(10, "tableConfig"),//餐台人数
    POS_POI_BUSINESSES(13, "poiBusinessConfig"),
    POS_SETTINGS_ALL(14, "settingConfig"),//所有设置项配置
    POS_MENUSV2(15, "menuConfigV2"),//点餐相关配置菜品部分
    DUAL_SCREEN(16, "secondaryScreenConfig");//第二屏配置

    private String name;
    private Integer type;

    PosConfigEnum(Integer type, String name) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public Integer getType() {
        return type;
    }

    /**
     * Linear scan with case-sensitive equals. It returns null for an unknown or null name, and if
     * two constants shared a name, the first one declared would be returned.
     */
    public static PosConfigEnum getByName(String name) {
        for (PosConfigEnum posConfigEnum : PosConfigEnum.values()) {
            if (posConfigEnum.getName().equals(name)) {
                return posConfigEnum;
            }
        }

        return null;
    }

}
