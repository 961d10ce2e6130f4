/*
 * Wraps the list of discount rows shown on the detail page.
 */
package com.sankuai.erp.module.buffet.orderreceiving.detail.bean;

import java.util.List;

import lombok.Data;

/**
 * 详情页的优惠信息
 */
@Data
public class DcDetailCampaignInfo {
    private List<CampaignItem> dcDetailCampaignItems;
}
