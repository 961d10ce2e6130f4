/*
 * Single shared access point that turns dish data from DishDataSource into view objects and
 * forwards stock and campaign queries to other services. Its three dependencies are looked up
 * once, in the private constructor, when getInstance first loads the holder class. The category
 * and SPU getters copy selected fields into new DishCategoryVO and DishSpuVO objects, skipping
 * null entries and returning an empty list rather than null. Sold and remaining counts go to the
 * CodeMapper use case, stock to StockManager, and campaign type to the config center's campaign
 * service, one SKU at a time.
 */
package com.sankuai.erp.dish.model;

import android.support.annotation.NonNull;

import com.sankuai.erp.component.configcenter.ConfigCenter;
import com.sankuai.erp.component.configcenter.dish.DishCategory;
import com.sankuai.erp.component.configcenter.dish.DishSku;
import com.sankuai.erp.component.configcenter.dish.DishSpu;
import com.sankuai.erp.dish.business.DishDataSource;
import com.sankuai.erp.dish.business.DishBusinessRegistry;
import com.sankuai.erp.dish.utils.DishCollectionUtils;
import com.sankuai.erp.dish.vo.DishCategoryVO;
import com.sankuai.erp.dish.vo.DishSpuVO;
import com.sankuai.erp.framework.business.UseCaseRegistry;
import com.sankuai.erp.framework.business.export.usercase.CodeMapper;
import com.sankuai.erp.framework.enums.DishCampaignTypeEnum;
import com.sankuai.erp.framework.enums.DishSpuTypeEnum;
import com.sankuai.erp.framework.service.ServiceLocator;
import com.sankuai.erp.framework.service.StockManager;
import com.sankuai.erp.framework.util.CollectionUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class DishManager {
    private DishDataSource business;

    /**
     * Backs both getDishSoldCount (mapToCode) and getDishRemainCount (mapFromCode), each called
     * with the SPU ID.
     */
    private CodeMapper stockUseCase;

    /**
     * Backs getDishStock only.
     */
    private StockManager configService;

    private DishManager() {
        business = DishBusinessRegistry.lookup(DishDataSource.class);
        stockUseCase = UseCaseRegistry.getUseCase(CodeMapper.class);
        configService = ServiceLocator.getStockManager();
    }

    /**
     * The holder class is initialised on the first call, so the constructor's lookups run then and
     * only once; class initialisation guarantees one instance across threads.
     */
    public static DishManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @NonNull
    public List<DishCategoryVO> getCategories() {
        return toCategoryVOs(business.getAllCategories());
    }

    /**
     * Keeps only the name, ID and type of each category; null entries are dropped, and input that
     * CollectionUtils reports as empty gives an empty list.
     */
    private List<DishCategoryVO> toCategoryVOs(List<DishCategory> categories) {
        List<DishCategoryVO> categoryVOs = new ArrayList<>();
        if (!CollectionUtils.isEmpty(categories)) {
            for (DishCategory category : categories) {
                if (category == null) {
                    continue;
                }

                categoryVOs.add(new DishCategoryVO(
                        category.getName(),
                        category.getCategoryId(),
                        category.getCategoryType()));
            }
        }

        return categoryVOs;
    }

    @NonNull
    public List<DishSpuVO> getSpus() {
        return toSpuVOs(business.getAllSpus());
    }

    /**
     * Copies eight fields of each SPU into a new DishSpuVO; null entries are skipped and a null
     * list gives an empty result.
     */
    private List<DishSpuVO> toSpuVOs(List<DishSpu> spus) {
        List<DishSpuVO> spuVOs = new ArrayList<>();
        if (spus != null) {
            for (DishSpu spu : spus) {
                if (spu == null) {
                    continue;
                }

                DishSpuVO dishSpuVO = new DishSpuVO();
                dishSpuVO.setSpuId(spu.getSpuId());
                dishSpuVO.setName(spu.getName());
                dishSpuVO.setShowPrice(spu.getShowPrice());
                dishSpuVO.setStatus(spu.getStatus());
                dishSpuVO.setWeight(spu.isWeight());
                dishSpuVO.setType(spu.getType());
                dishSpuVO.setDefaultLimitCount(spu.getDefaultLimitCount());
                dishSpuVO.setDishSkuList(spu.getDishSkuList());

                spuVOs.add(dishSpuVO);
            }
        }
        return spuVOs;
    }

    public int getDishSoldCount(int spuId) {
        return stockUseCase.mapToCode(spuId);
    }

    public int getDishRemainCount(int spuId) {
        return stockUseCase.mapFromCode(spuId);
    }

    /**
     * A campaign type is looked up only for a non-empty SKU list on a NORMAL SPU; otherwise NONE.
     * SKUs are checked in list order and the first non-NONE type wins: if SKU A maps to NONE and
     * SKU B to a campaign, B's campaign is returned and later SKUs are not queried.
     */
    public DishCampaignTypeEnum getCampaignType(DishSpuTypeEnum dishSpuTypeEnum, List<DishSku> dishSkuList) {
        if (DishCollectionUtils.isAnyEmpty(dishSkuList, new Collection[0])) {
            return DishCampaignTypeEnum.NONE;
        }
        if (dishSpuTypeEnum != DishSpuTypeEnum.NORMAL) {
            return DishCampaignTypeEnum.NONE;
        }
        DishCampaignTypeEnum dishCampaignTypeEnum ;
        for (DishSku dishSku : dishSkuList) {
            dishCampaignTypeEnum = ConfigCenter.getCampaignConfigService().getSpecsDishCampaignType(dishSku.getSkuId());
            if (dishCampaignTypeEnum != DishCampaignTypeEnum.NONE) {
                return dishCampaignTypeEnum;
            }
        }

        return DishCampaignTypeEnum.NONE;
    }

    public BigDecimal getDishStock(int dishId) {
        return configService.getDishStock(dishId);
    }

    /**
     * Fetches the full SPU list just to test whether it is empty.
     */
    public boolean hasSpus() {
        List<DishSpu> allSpus = business.getAllSpus();
        return !CollectionUtils.isEmpty(allSpus);
    }

    /**
     * categoryType goes straight to the data source's filter; the result is converted as in
     * getSpus.
     */
    @NonNull
    public List<DishSpuVO> getSpusByCategory(int categoryType) {
        return toSpuVOs(business.getSpusByCategory(categoryType));
    }

    @NonNull
    public List<DishSpuVO> getSpusByKeyword(String dishSpuKey) {
        return toSpuVOs(business.searchSpus(dishSpuKey));
    }

    private static final class InstanceHolder {
        public static final DishManager INSTANCE = new DishManager();
    }
}
