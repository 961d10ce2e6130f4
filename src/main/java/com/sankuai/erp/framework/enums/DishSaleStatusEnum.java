/*
 * Int codes and labels for whether a dish can be sold: selling (1), stopped (2) or outside its
 * sale hours (3); there is no reverse lookup.
 */
package com.sankuai.erp.framework.enums;

/**
 * 菜品售卖状态
 */
public enum DishSaleStatusEnum {

    SELLING(1, "售卖中"),
    STOP(2, "停售"),
    OUT_OF_TIME(3, "不在售卖时间");

    private final int status;
    private final String desc;

    DishSaleStatusEnum(int status, String desc) {
        this.status = status;
        this.desc = desc;
    }

    public int getStatus() {
        return status;
    }

    public String getDesc() {
        return desc;
    }
}
