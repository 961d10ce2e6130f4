package com.sankuai.erp.component.configcenter.dish;

/**
 * 分类库存配置
 */
public interface StockCategoryConfig extends StockConfig {

    /**
     * 获取该分类下的商品数量
     */
    int getCategoryDishCount();

    /**
     * 展示排序号
     */
    int getSortNo();
}
