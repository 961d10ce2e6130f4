package com.sankuai.erp.componentcenter._router.com.sankuai.erp.component.vip;

import com.sankuai.erp.module.vip.component.config.ccp.VipBaseConfigComponent;
import com.sankuai.erp.componentcenter.model.Router;
import com.sankuai.erp.componentcenter.model.RouterFactory;

/**
 * Reached by group "com.sankuai.erp.component.vip", path "VipBaseConfigCCP"; a new component is made per request.
 */
public final class Router_Factory_VipBaseConfigCCP implements RouterFactory {

    @Override
    public Router create() {
        return new VipBaseConfigComponent();
    }

}
