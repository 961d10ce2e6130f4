/*
 * Pairs a dish with the DishDiscountItem matched to it; there is no no-arg constructor.
 */
package com.sankuai.erp.framework.business.campaign.param;

import com.sankuai.sjst.ls.bo.campaign.DishDiscountItem;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * 菜品与其匹配到的折扣项
 */
@Data
@AllArgsConstructor
public class DishGroupParam implements Serializable {

    private DishCampaignParam dishParam;

    private DishDiscountItem discountItem;
}
