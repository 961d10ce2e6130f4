package com.sankuai.erp.componentcenter._router.com.sankuai.erp.component.waimai;

import com.sankuai.erp.businesscenter.component.WaimaiPushHandler;
import com.sankuai.erp.componentcenter.model.Router;
import com.sankuai.erp.componentcenter.model.RouterFactory;

/**
 * Reached by group "com.sankuai.erp.component.waimai", path "ActionPushCCP"; each create() returns a new
 * WaimaiPushHandler.
 */
public final class Router_Factory_ActionPushCCP implements RouterFactory {

    @Override
    public Router create() {
        return new WaimaiPushHandler();
    }
}
