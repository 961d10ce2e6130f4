/*
 * Holds one immutable discount row for display: a name, a money text and two flags for showing an
 * icon and an arrow.
 */
package com.sankuai.erp.module.buffet.orderreceiving.detail.bean;

import lombok.Getter;

/**
 * 优惠信息中的一行
 */
@Getter
public class CampaignItem {
    private final String name;
    private final String money;
    private final boolean showIcon;
    private final boolean showArrow;

    /**
     * Shows neither icon nor arrow.
     */
    public CampaignItem(String name, String money) {
        this(name, money, false, false);
    }

    public CampaignItem(String name, String money, boolean showIcon, boolean showArrow) {
        this.name = name;
        this.money = money;
        this.showIcon = showIcon;
        this.showArrow = showArrow;
    }
}
