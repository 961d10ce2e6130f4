package com.sankuai.erp.component.configcenter.dish;

import com.sankuai.erp.framework.enums.StockTypeEnum;

/**
 * 范围库存配置
 */
public interface StockConfig {
    /**
     * 获得实体Id
     */
    int getEntityId();

    /**
     * 获得名称
     */
    String getName();

    /**
     * 获得类型
     */
    StockTypeEnum getStockType();

}
