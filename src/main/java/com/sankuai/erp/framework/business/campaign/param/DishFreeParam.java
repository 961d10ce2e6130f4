/*
 * Carries a free-dish request for one dish. Its getters reach into the nested DishCampaignParam
 * and return null or 0 when none is set.
 */
package com.sankuai.erp.framework.business.campaign.param;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 赠菜参数
 */
@Data
@Builder(setterPrefix = "set")
@NoArgsConstructor
@AllArgsConstructor
public class DishFreeParam implements Serializable {

    private DishCampaignParam dishParam;

    /**
     * 折扣
     */
    private int discount;

    /**
     * 自定义价格（分）
     */
    private int customPrice;

    private String remark;

    public String getReason() {
        return remark;
    }

    public String getDishNo() {
        return dishParam == null ? null : dishParam.getDishNo();
    }

    public String getDishUuid() {
        return getDishNo();
    }

    /**
     * Returns the sku id, the same as getSkuId, not the dish number that getDishUuid gives.
     */
    public int getDishId() {
        return dishParam == null ? 0 : dishParam.getSkuId();
    }

    public int getSkuId() {
        return dishParam == null ? 0 : dishParam.getSkuId();
    }

    /**
     * Gives 0, not the dish's count, when no dish param is set.
     */
    public int getCount() {
        return dishParam == null ? 0 : dishParam.getCount();
    }
}
