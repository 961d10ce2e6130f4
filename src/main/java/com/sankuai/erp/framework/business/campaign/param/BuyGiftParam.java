/*
 * Pairs the purchased dish's campaign param with a campaign id. The builder's methods use the set
 * prefix, as in setDishParam and setCampaignId.
 */
package com.sankuai.erp.framework.business.campaign.param;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 买赠参数：活动id与买的菜品
 */
@Data
@Builder(setterPrefix = "set")
@NoArgsConstructor
@AllArgsConstructor
public class BuyGiftParam implements Serializable {

    private DishCampaignParam dishParam;

    private long campaignId;
}
