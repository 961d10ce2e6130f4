/*
 * Exposes one StockManager, StockManagerServiceNewImpl.INSTANCE, stored in a static field when the
 * class loads; init registers that same instance with ServiceLocator.
 */
package com.sankuai.erp.framework.service.stock;

import com.sankuai.erp.framework.service.ServiceLocator;
import com.sankuai.erp.framework.service.StockManager;

public class Stock {

    private final static StockManager sStockManagerService;

    static {
        sStockManagerService = StockManagerServiceNewImpl.INSTANCE;
    }

    public static void init() {
        ServiceLocator.setStockManager(StockManagerServiceNewImpl.INSTANCE);
    }

    public static StockManager getStockManagerService() {
        return sStockManagerService;
    }

}
