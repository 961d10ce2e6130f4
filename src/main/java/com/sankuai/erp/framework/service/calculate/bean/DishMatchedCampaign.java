/*
 * Immutable holder for one campaign matched to dishes: the dish ids, the campaign type, and the
 * match result as an untyped object that the caller must cast.
 */
package com.sankuai.erp.framework.service.calculate.bean;

import com.sankuai.erp.framework.enums.CampaignTypeEnum;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.ToString;

/**
 * 菜品匹配到的优惠：作用的菜品、匹配结果与优惠类型
 */
@Getter
@ToString
public class DishMatchedCampaign implements Serializable {

    /**
     * getConditionDishIds and the Lombok getter both return this same list, not a copy.
     */
    private final List<String> dishIds;

    /**
     * 匹配结果，如 DishDiscountItem、DishFreeItem
     */
    private final Object dishCampaignItem;

    private final CampaignTypeEnum campaignType;

    public DishMatchedCampaign(List<String> dishIds, Object dishCampaignItem, CampaignTypeEnum campaignType) {
        this.dishIds = dishIds;
        this.dishCampaignItem = dishCampaignItem;
        this.campaignType = campaignType;
    }

    /**
     * 作为优惠条件的菜品
     */
    public List<String> getConditionDishIds() {
        return dishIds;
    }

    /**
     * Alias of the Lombok getter for dishCampaignItem.
     */
    public Object getCampaignItem() {
        return dishCampaignItem;
    }
}
