package com.sankuai.erp.componentcenter._router.com.sankuai.erp.module.waimai;

import com.sankuai.erp.componentcenter.model.Router;
import com.sankuai.erp.componentcenter.model.RouterFactory;
import com.sankuai.erp.module.waimai.WaimaiFragment;

/**
 * Reached by group "com.sankuai.erp.module.waimai", path "WaimaiFragment"; a new fragment is made
 * per request.
 */
public final class Router_Factory_WaimaiFragment implements RouterFactory {
    
    @Override
    public Router create() {
        return new WaimaiFragment();
    }
    
}
