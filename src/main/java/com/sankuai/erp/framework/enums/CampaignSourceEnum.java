/*
 * Names where a discount came from (POS, POS member or CRM member), with codes 1 to 3; no lookup
 * by code is provided.
 */
package com.sankuai.erp.framework.enums;

/**
 * 优惠来源
 */
public enum CampaignSourceEnum {

    POS(1, "POS"),
    VIP_POS(2, "POS会员"),
    VIP_CRM(3, "CRM会员");

    private final int source;
    private final String desc;

    CampaignSourceEnum(int source, String desc) {
        this.source = source;
        this.desc = desc;
    }

    public int getSource() {
        return source;
    }

    public String getDesc() {
        return desc;
    }
}
