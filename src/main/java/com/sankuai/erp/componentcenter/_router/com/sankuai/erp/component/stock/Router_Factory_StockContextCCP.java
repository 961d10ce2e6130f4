package com.sankuai.erp.componentcenter._router.com.sankuai.erp.component.stock;

import com.sankuai.erp.component.stock.StockContextCCP;
import com.sankuai.erp.componentcenter.model.Router;
import com.sankuai.erp.componentcenter.model.RouterFactory;

/**
 * Reached by group "com.sankuai.erp.component.stock", path "StockContextCCP"; create() builds a new stock context component on each call.
 */
public final class Router_Factory_StockContextCCP implements RouterFactory {

    @Override
    public Router create() {
        return new StockContextCCP();
    }

}
