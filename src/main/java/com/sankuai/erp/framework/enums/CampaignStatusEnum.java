/*
 * Discount lifecycle states with codes 1 to 4: stored, placed, paying and invalid. There is no
 * lookup by code and no fallback.
 */
package com.sankuai.erp.framework.enums;

/**
 * 优惠状态
 */
public enum CampaignStatusEnum {

    STORAGE(1, "暂存"),
    PLACE(2, "已下单"),
    PLACE_PAYING(3, "支付中"),
    PLACE_INVALID(4, "已失效");

    private final int status;
    private final String desc;

    CampaignStatusEnum(int status, String desc) {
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
