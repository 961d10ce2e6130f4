/*
 * Turns a level's isUpdated flag into whether the level can be chosen.
 */
package com.sankuai.erp.component.vip.constant;

/**
 * 开卡时会员等级是否可选：默认配置(isUpdated 为 0)时不可选
 */
public enum VipLevelTypeEnum {

    NONSELECTABLE_LEVEL(0),
    SELECTABLE_LEVEL(1);

    private int type;

    VipLevelTypeEnum(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * Only 0 gives NONSELECTABLE_LEVEL; any other value, negative ones included, gives
     * SELECTABLE_LEVEL.
     */
    public static VipLevelTypeEnum getVipType(int isUpdated) {
        return isUpdated == 0 ? NONSELECTABLE_LEVEL : SELECTABLE_LEVEL;
    }
}
