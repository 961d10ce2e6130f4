/*
 * Holds one order discount: a description and the amount reduced, in fen.
 */
package com.sankuai.erp.module.buffet.orderreceiving.detail.bean;

import lombok.Data;

/**
 * 自助点餐订单的优惠
 */
@Data
public class DcCampaignTO {
    private String campaignInfo;
    /**
     * 优惠金额(分)
     */
    private int reduceAmount;
}
