/*
 * Holds one dish's discount request, a discount, custom price or reduction amount with a remark,
 * and ties it to the dish through a nested DishCampaignParam.
 */
package com.sankuai.erp.framework.business.campaign.param;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 菜品折扣参数：折扣或自定义价格（分）与原因
 */
@Data
@Builder(setterPrefix = "set")
@NoArgsConstructor
@AllArgsConstructor
public class DiscountParam implements Serializable {

    private DishCampaignParam dishParam;

    /**
     * 折扣
     */
    private int discount;

    /**
     * 自定义价格（分）
     */
    private int customPrice;

    /**
     * 减免金额（分）
     */
    private int reduceAmount;

    private String remark;

    public String getReason() {
        return remark;
    }

    /**
     * Gives null when no dish param is set, so callers must handle a missing dish number.
     */
    public String getDishNo() {
        return dishParam == null ? null : dishParam.getDishNo();
    }
}
