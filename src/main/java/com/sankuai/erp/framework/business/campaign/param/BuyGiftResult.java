/*
 * Describes what a buy-gift match asks the cart to do, carrying the originating param, the free
 * items, the sku, the count, and the dish, gift and main dish uuids.
 */
package com.sankuai.erp.framework.business.campaign.param;

import com.sankuai.sjst.ls.bo.campaign.DishFreeItem;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 买赠的匹配结果：step 为购物车需要做的处理（1 绑定赠菜，2 删除赠菜，3 修改赠菜数量）
 */
@Data
@NoArgsConstructor
public class BuyGiftResult implements Serializable {

    private BuyGiftParam buyGiftParam;

    private List<DishFreeItem> dishFreeItems;

    private int step;

    private int skuId;

    private int count;

    private String dishUuid;

    private String giftDishUuid;

    private String mainDishUuid;

    /**
     * getType returns step under another name, so it and the Lombok-generated getStep always
     * report the same value.
     */
    public int getType() {
        return step;
    }
}
