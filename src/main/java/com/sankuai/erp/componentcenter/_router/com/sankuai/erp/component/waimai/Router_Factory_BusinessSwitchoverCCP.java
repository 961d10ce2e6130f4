package com.sankuai.erp.componentcenter._router.com.sankuai.erp.component.waimai;

import com.sankuai.erp.businesscenter.component.WaimaiSwitchoverHandler;
import com.sankuai.erp.componentcenter.model.Router;
import com.sankuai.erp.componentcenter.model.RouterFactory;

/**
 * Reached by group "com.sankuai.erp.component.waimai", path "BusinessSwitchoverCCP"; each create() returns a new
 * WaimaiSwitchoverHandler.
 */
public final class Router_Factory_BusinessSwitchoverCCP implements RouterFactory {

    @Override
    public Router create() {
        return new WaimaiSwitchoverHandler();
    }
}
