package com.sankuai.erp.componentcenter._router.com.sankuai.erp.component.vip2;

import com.sankuai.erp.module.vip2.client.home.fragment.VipMainFragment;
import com.sankuai.erp.componentcenter.model.Router;
import com.sankuai.erp.componentcenter.model.RouterFactory;

/**
 * Reached by group "com.sankuai.erp.component.vip2", path "Vip2MainFragment"; a new fragment is made per request.
 */
public final class Router_Factory_Vip2MainFragment implements RouterFactory {

    @Override
    public Router create() {
        return new VipMainFragment();
    }

}
