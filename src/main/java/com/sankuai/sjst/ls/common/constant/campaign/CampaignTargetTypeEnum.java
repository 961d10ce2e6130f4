/*
 * Tells whole-order campaigns apart from per-dish campaigns by integer code, which
 * CalculateManager uses to send each campaign to its dish stage or its order stage.
 */
package com.sankuai.sjst.ls.common.constant.campaign;

/**
 * 优惠对象类型
 */
public enum CampaignTargetTypeEnum {

    ORDER(1, "整单优惠"),
    DISH(2, "菜品优惠");

    private final int code;
    private final String desc;

    CampaignTargetTypeEnum(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
