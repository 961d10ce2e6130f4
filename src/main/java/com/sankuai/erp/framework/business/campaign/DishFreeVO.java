/*
 * Holds one buy-and-get-free choice: the campaign id, its title, the maximum number of free items
 * and the map of selected gift dishes. Lombok generates the accessors and a builder whose setters
 * are prefixed with "set". The two helper methods read only the map's values, so the integer keys
 * never affect their results.
 */
package com.sankuai.erp.framework.business.campaign;

import com.sankuai.erp.framework.business.campaign.param.DishCampaignParam;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.Builder;
import lombok.Data;

/**
 * @Description: 买赠参数
 */
@Data
@Builder(setterPrefix = "set")
public class DishFreeVO {
    /**
     * 优惠活动id
     */
    private Long campaignId;
    /**
     * 活动条件标题
     */
    private String title;
    /**
     * 最大可买赠数
     */
    private Integer maxCount;
    /**
     * 选中的赠品菜品map
     */
    private Map<Integer, DishCampaignParam> selectDishMap;

    // 菜品id，参赠的数量
    public HashMap<Integer, Integer> getDishCountMap() {
        // This local map shadows the field of the same name, and this.selectDishMap below is the
        // field. Entries sharing a skuId collapse into one key, and the one iterated last wins:
        // with counts 1 and 2 for skuId 5, the result holds 5 -> 1 or 5 -> 2.
        HashMap<Integer, Integer> selectDishMap = new HashMap<>();
        if (this.selectDishMap != null && this.selectDishMap.size() > 0) {
            for (DishCampaignParam dish : this.selectDishMap.values()) {
                selectDishMap.put(dish.getSkuId(), dish.getCount());
            }
        }
        return selectDishMap;
    }

    // 赠品id列表
    public List<Integer> getDishIdList() {
        // Unlike getDishCountMap, duplicate skuIds are kept here, one per map value in the map's
        // iteration order. A null or empty map gives an empty list, never null.
        List<Integer> dishIds = new ArrayList<>();
        if (selectDishMap != null && selectDishMap.size() > 0) {
            for (DishCampaignParam dishParam : selectDishMap.values()) {
                dishIds.add(dishParam.getSkuId());
            }
        }
        return dishIds;
    }
}
