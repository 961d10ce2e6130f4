/*
 * Pairs a main dish with its second item for a second-item offer.
 */
package com.sankuai.erp.framework.business.campaign.param;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 第二份优惠的菜品对：主菜与第二份
 */
@Data
@Builder(setterPrefix = "set")
@NoArgsConstructor
@AllArgsConstructor
public class SideDishPairParam implements Serializable {

    private DishCampaignParam mainDish;

    private DishCampaignParam sideDish;

    /**
     * Alias for mainDish.
     */
    public DishCampaignParam getDishParam() {
        return mainDish;
    }

    /**
     * Alias for sideDish.
     */
    public DishCampaignParam getSideDishParam() {
        return sideDish;
    }
}
