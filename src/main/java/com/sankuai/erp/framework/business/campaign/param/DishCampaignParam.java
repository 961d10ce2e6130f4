/*
 * Describes one dish line for campaign matching: its ids, count and prices in fen, flags, status
 * and the combo and side dishes nested under it as instances of the same type. Several getter
 * pairs are aliases over dishNo, currentPrice and comboDishes, so a write through any alias
 * changes the shared field. getDishIds flattens the dish and its direct children into one list of
 * dish numbers.
 */
package com.sankuai.erp.framework.business.campaign.param;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 菜品参与优惠计算的参数：菜品编号（UUID）、sku、数量、价格（分），套餐内菜品与加料
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class DishCampaignParam implements Serializable {

    /**
     * 菜品编号（菜品 UUID）
     */
    private String dishNo;

    private int spuId;

    private int skuId;

    private int cateId;

    private int count;

    private int originalPrice;

    private int currentPrice;

    private boolean weight;

    private boolean combo;

    /**
     * 优惠状态，见 CampaignStatusEnum
     */
    private int status;

    /**
     * 套餐内菜品
     */
    private List<DishCampaignParam> comboDishes;

    /**
     * 加料
     */
    private List<DishCampaignParam> sideDishes;

    /**
     * 批量操作时的多个菜品编号
     */
    private String[] dishNos;

    /**
     * 是否按整个参数匹配一个优惠（而不是主菜与套餐内菜品各自匹配）
     */
    private boolean matchWithParam;

    /**
     * getUuid, getDishUuid and getDishId all return dishNo, and both uuid setters overwrite it.
     */
    public String getUuid() {
        return dishNo;
    }

    public void setUuid(String uuid) {
        this.dishNo = uuid;
    }

    public String getDishUuid() {
        return dishNo;
    }

    public void setDishUuid(String dishUuid) {
        this.dishNo = dishUuid;
    }

    public String getDishId() {
        return dishNo;
    }

    /**
     * 是否批量操作多个菜品
     */
    public boolean isBatch() {
        // A null array and an empty array both count as a single-dish operation.
        return dishNos != null && dishNos.length > 0;
    }

    /**
     * Returns only comboDishes; side dishes are not included.
     */
    public List<DishCampaignParam> getSubDishes() {
        return comboDishes;
    }

    public List<DishCampaignParam> getSubDishParams() {
        return comboDishes;
    }

    /**
     * 单价（分）
     */
    public int getPrice() {
        // Reads currentPrice, not originalPrice.
        return currentPrice;
    }

    public void setPrice(int price) {
        this.currentPrice = price;
    }

    /**
     * 实际金额（分）：单价 x 数量
     */
    public int getActualPrice() {
        // Example: a current price of 1800 and a count of 3 give 5400.
        return currentPrice * count;
    }

    /**
     * 套餐内菜品与加料的编号
     */
    public List<String> getRelatedDishUuids() {
        // Collects combo dishes first, then side dishes. Null lists are skipped, and children's
        // own nested dishes are not visited.
        List<String> uuids = new ArrayList<>();
        if (comboDishes != null) {
            for (DishCampaignParam param : comboDishes) {
                uuids.add(param.getDishNo());
            }
        }
        if (sideDishes != null) {
            for (DishCampaignParam param : sideDishes) {
                uuids.add(param.getDishNo());
            }
        }
        return uuids;
    }

    /**
     * 优惠作用的菜品编号：本菜及套餐内菜品、加料
     */
    public List<String> getDishIds() {
        List<String> ids = new ArrayList<>();
        // The dish's own number comes first, even when it is null.
        ids.add(dishNo);
        ids.addAll(getRelatedDishUuids());
        return ids;
    }
}
