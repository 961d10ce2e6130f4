/*
 * Adapts the shared DishManager singleton to the CodeMapper interface: mapToCode returns the
 * cart's SKU count for the given code and mapFromCode its SPU count, keeping no state of its own.
 */
package com.sankuai.erp.framework.business.export.impl;

import com.sankuai.erp.framework.business.export.usercase.CodeMapper;
import com.sankuai.erp.framework.business.shopping.DishManager;
import com.sankuai.erp.framework.business.shopping.DishManagerImpl;

public class ShoppingCartUseCaseImpl implements CodeMapper {

    private DishManager shoppingCart = DishManagerImpl.getInstance();

    @Override
    public int mapToCode(int spuEntityCode) {
        return shoppingCart.getSkuCount(spuEntityCode);
    }

    @Override
    public int mapFromCode(int erpBrandCode) {
        return shoppingCart.getSpuCount(erpBrandCode);
    }
}
