package com.sankuai.erp.componentcenter._router.com.sankuai.erp.component.vip2;

import com.sankuai.erp.module.vip2.component.ccp.ReChargeCcp;
import com.sankuai.erp.componentcenter.model.Router;
import com.sankuai.erp.componentcenter.model.RouterFactory;

/**
 * Reached by group "com.sankuai.erp.component.vip2", path "ReChargeCCP"; a new component is made per request.
 */
public final class Router_Factory_ReChargeCCP implements RouterFactory {

    @Override
    public Router create() {
        return new ReChargeCcp();
    }

}
