package com.sankuai.erp.componentcenter._router.com.sankuai.erp.component.stock;

import com.sankuai.erp.component.stock.StockContainerFragment;
import com.sankuai.erp.componentcenter.model.Router;
import com.sankuai.erp.componentcenter.model.RouterFactory;

/**
 * Reached by group "com.sankuai.erp.component.stock", path "StockContainerFragment"; create() builds a new sell-out container fragment on each call.
 */
public final class Router_Factory_StockContainerFragment implements RouterFactory {

    @Override
    public Router create() {
        return new StockContainerFragment();
    }

}
