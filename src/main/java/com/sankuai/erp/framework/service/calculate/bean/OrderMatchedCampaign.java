/*
 * Immutable record of a whole-order campaign that applies, built in one of two shapes: by title
 * and campaign id with no match result, or from a match result, with the title taken from the
 * campaign type's name and no id.
 */
package com.sankuai.erp.framework.service.calculate.bean;

import com.sankuai.erp.framework.enums.CampaignTypeEnum;

import java.io.Serializable;

import lombok.Getter;
import lombok.ToString;

/**
 * 订单可用（匹配到）的整单优惠
 */
@Getter
@ToString
public class OrderMatchedCampaign implements Serializable {

    private final CampaignTypeEnum campaignType;

    private final String title;

    private final Long campaignId;

    /**
     * 匹配结果，如满减的 FullReduceItem
     */
    private final Object campaignItem;

    public OrderMatchedCampaign(CampaignTypeEnum campaignType, String title, Long campaignId) {
        this.campaignType = campaignType;
        this.title = title;
        this.campaignId = campaignId;
        // Set to null explicitly because every constructor must assign each final field.
        this.campaignItem = null;
    }

    public OrderMatchedCampaign(CampaignTypeEnum campaignType, Object campaignItem) {
        this.campaignType = campaignType;
        // A null type yields a null title instead of throwing.
        this.title = campaignType == null ? null : campaignType.getCampaignName();
        this.campaignId = null;
        this.campaignItem = campaignItem;
    }
}
