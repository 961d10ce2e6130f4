/*
 * Decides whether a dish added to the cart needs a spec or attribute choice, and reads its
 * campaign data. needsSpecSelection loads the dish's SPU from ConfigCenter and combines it with
 * isSpecialOrderType, which uses getOrderType. getOrderType, getOrderStatus and hasTypedOrderFlag
 * each look up the CampaignStore use case from UseCaseRegistry on every call and query it by the
 * dish uuid. A null dish or a missing CampaignStore gives 0 or false instead of an exception.
 */
package com.sankuai.erp.shoppingcart.business;

import com.sankuai.erp.component.configcenter.ConfigCenter;
import com.sankuai.erp.component.configcenter.dish.DishSpu;
import com.sankuai.erp.framework.business.UseCaseRegistry;
import com.sankuai.erp.framework.business.export.bean.DishInfo;
import com.sankuai.erp.framework.business.export.usercase.CampaignStore;
import com.sankuai.erp.framework.enums.DishOrderTypeEnum;
import com.sankuai.erp.framework.util.CollectionUtils;

public class DishOrderHelper {

    /**
     * 菜品是否需要选择规格或者属性
     */
    public static boolean needsSpecSelection(DishInfo dishInfo) {
        // dishInfo is dereferenced here without the null check the other methods make, so callers
        // must pass a non-null dish. A dish with no SPU in the config service never asks for a
        // selection.
        DishSpu dishSpu = ConfigCenter.getDishConfigService().getDishSpu(dishInfo.getSpuId());
        if (dishSpu == null) {
            return false;
        }

        // A NORMAL dish that is neither inner nor a special type needs selection when it has
        // several SKUs or any attributes. Other types reaching this branch never do. Inner or
        // special-type dishes need it only when they have attributes.
        if (!dishInfo.isInnerDish() && !isSpecialOrderType(dishInfo)) {
            if (dishInfo.getType() == DishOrderTypeEnum.NORMAL) {
                //需要选规格属性
                if (!CollectionUtils.isEmpty(dishSpu.getDishSkuList()) && !dishSpu.isSingleSpecDish()) {
                    return true;
                }
                return !CollectionUtils.isEmpty(dishSpu.getDishAttributeList());
            }
            return false;
        }
        return !CollectionUtils.isEmpty(dishSpu.getDishAttributeList());
    }

    public static boolean isSpecialOrderType(DishInfo dishInfo) {
        if (dishInfo == null) {
            return false;
        }

        int type = getOrderType(dishInfo);
        // The priority reported by CampaignStore is compared against three fixed codes. The value
        // 0, returned for a null dish or a missing store, is never special.
        return type == 4 || type == 6 || type == 9;
    }

    /**
     * 获取菜品打折状态信息
     */
    public static int getOrderStatus(DishInfo dishInfo) {
        if (dishInfo == null) {
            return 0;
        }

        CampaignStore campaignStore = UseCaseRegistry.getUseCase(CampaignStore.class);
        if (campaignStore == null) {
            return 0;
        }

        // The campaign stock for the dish uuid is reported as its status. The same value 0 is
        // returned when no store is registered.
        return campaignStore.getCampaignStock(dishInfo.getUuid());
    }

    /**
     * 获取菜品打折类型
     */
    public static int getOrderType(DishInfo dishInfo) {
        if (dishInfo == null) {
            return 0;
        }

        CampaignStore campaignStore = UseCaseRegistry.getUseCase(CampaignStore.class);
        if (campaignStore == null) {
            return 0;
        }

        return campaignStore.getCampaignPriority(dishInfo.getUuid());
    }

    /**
     * 判断菜品是否有打折类型
     */
    public static boolean hasTypedOrderFlag(DishInfo dishInfo) {
        if (dishInfo == null) {
            return false;
        }

        CampaignStore campaignStore = UseCaseRegistry.getUseCase(CampaignStore.class);
        if (campaignStore == null) {
            return false;
        }

        // Both a non-zero priority and a valid campaign are required. The priority is checked
        // first, so isCampaignValid is not called when the priority is 0.
        return campaignStore.getCampaignPriority(dishInfo.getUuid()) != 0
                && campaignStore.isCampaignValid(dishInfo.getUuid());
    }
}
