/*
 * Resolves an SPU's campaign type by asking the config center for each SKU's type and returning
 * the first that is not NONE; a null SPU, an SPU without SKUs, and non-NORMAL types all resolve to
 * NONE.
 */
package com.sankuai.erp.dish.utils;

import com.sankuai.erp.component.configcenter.ConfigCenter;
import com.sankuai.erp.component.configcenter.dish.DishSku;
import com.sankuai.erp.component.configcenter.dish.DishSpu;
import com.sankuai.erp.framework.enums.DishCampaignTypeEnum;
import com.sankuai.erp.framework.enums.DishSpuTypeEnum;

import java.util.Collection;

/**
 * 菜品营销活动解析器
 */
public class DishCampaignResolver {
    private DishCampaignResolver() {
    }

    /**
     * 解析Spu的营销活动类型
     */
    public static DishCampaignTypeEnum resolveCampaignType(DishSpu dishSpu) {
        // 边界处理
        if (dishSpu == null || CollectionUtils.isAnyEmpty(dishSpu.getDishSkuList(), new Collection[0])) {
            return DishCampaignTypeEnum.NONE;
        }

        // 非普通类型的菜品不参与营销活动
        if (dishSpu.getType() != DishSpuTypeEnum.NORMAL) {
            return DishCampaignTypeEnum.NONE;
        }

        // 遍历菜品的每个规格
        for (DishSku dishSku : dishSpu.getDishSkuList()) {
            // SKUs are queried in list order, so if two SKUs carry different campaign types the
            // earlier one wins and later SKUs are never queried.
            DishCampaignTypeEnum campaignType = ConfigCenter.getCampaignConfigService().getSpecsDishCampaignType(dishSku.getSkuId());
            // 存在任一规格的菜品是营销活动菜品，则整个Spu视为营销活动菜品
            if (campaignType != DishCampaignTypeEnum.NONE) {
                return campaignType;
            }
        }

        // Reached only when every SKU resolved to NONE.
        return DishCampaignTypeEnum.NONE;
    }
}
