/*
 * Builds the category view models for the stock menu from ConfigCenter. Each category config
 * becomes a category holding its stock items, fetched by the category's entity id, and categories
 * that are null or have no items are dropped. defaultAllStockCategoryVO then builds an extra
 * category named 全部 with id 0 whose items are the other categories' items joined in order.
 */
package com.sankuai.erp.component.stock.menu;

import com.sankuai.erp.component.configcenter.ConfigCenter;
import com.sankuai.erp.component.configcenter.dish.StockCategoryConfig;
import com.sankuai.erp.component.configcenter.dish.StockConfig;
import com.sankuai.erp.framework.enums.StockTypeEnum;
import com.sankuai.erp.framework.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StockMenuHelper {
    
    static List<StockCategoryVO> convertStockCategoryVOs(List<StockCategoryConfig> stockCategoryConfigs) {
        // 1. 判空处理
        if (CollectionUtils.isEmpty(stockCategoryConfigs)) {
            // Collections.emptyList is immutable, so callers must not add to the returned list.
            return Collections.emptyList();
        }

        // 2. 转换成VOs
        List<StockCategoryVO> stockCategoryVOs = new ArrayList<>(stockCategoryConfigs.size() + 1);
        for (StockCategoryConfig stockCategoryConfig : stockCategoryConfigs) {
            StockCategoryVO stockCategoryVO = convertStockCategoryVO(stockCategoryConfig);
            if (stockCategoryVO == null) {
                continue;
            }
            stockCategoryVOs.add(stockCategoryVO);
        }

        return stockCategoryVOs;
    }

    static StockCategoryVO defaultAllStockCategoryVO(List<StockCategoryVO> stockCategoryVOs) {
        // An anonymous config supplies the all-items category's fixed values: name 全部, id 0, sort
        // number 0, type CATEGORY, and a dish count of 0 no matter how many items it holds.
        StockCategoryConfig allStockCategoryConfig = new StockCategoryConfig() {
            @Override
            public StockTypeEnum getStockType() {
                return StockTypeEnum.CATEGORY;
            }

            @Override
            public int getCategoryDishCount() {
                return 0;
            }

            @Override
            public int getEntityId() {
                return 0;
            }

            @Override
            public String getName() {
                return "全部";
            }

            @Override
            public int getSortNo() {
                return 0;
            }
        };

        // Items are appended in category order and duplicates are kept. Example: categories with 2
        // and 3 items give a list of 5, and an item listed under both appears twice.
        List<StockMenuVO> stockMenuVOs = new ArrayList<>();
        if (!CollectionUtils.isEmpty(stockCategoryVOs)) {
            for (StockCategoryVO stockCategoryVO : stockCategoryVOs) {
                if (CollectionUtils.isEmpty(stockCategoryVO.getStockMenuVOs())) {
                    continue;
                }

                stockMenuVOs.addAll(stockCategoryVO.getStockMenuVOs());
            }
        }

        return new StockCategoryVO(allStockCategoryConfig, stockMenuVOs);
    }

    static List<StockMenuVO> convertStockMenuVOs(List<StockConfig> stockConfigs) {
        // 1. 判空处理
        if (CollectionUtils.isEmpty(stockConfigs)) {
            return Collections.emptyList();
        }

        // 2. 转成stockMenuVos
        List<StockMenuVO> stockMenuVOs = new ArrayList<>(stockConfigs.size() + 1);
        for (StockConfig stockConfig : stockConfigs) {
            // Each config is wrapped without filtering, so null entries in the list are wrapped
            // too.
            stockMenuVOs.add(new StockMenuVO(stockConfig));
        }

        return stockMenuVOs;
    }

    private static StockCategoryVO convertStockCategoryVO(StockCategoryConfig stockCategoryConfig) {
        if (stockCategoryConfig == null) {
            return null;
        }

        List<StockConfig> stockConfigs = ConfigCenter.getDishConfigService()
                .getCategoryStockConfig(stockCategoryConfig.getEntityId());
        List<StockMenuVO> stockMenuVOs = convertStockMenuVOs(stockConfigs);
        // Categories whose stock list is empty are dropped here, so no empty category reaches the
        // converted list.
        if (CollectionUtils.isEmpty(stockMenuVOs)) {
            return null;
        }

        return new StockCategoryVO(stockCategoryConfig, stockMenuVOs);
    }
}
