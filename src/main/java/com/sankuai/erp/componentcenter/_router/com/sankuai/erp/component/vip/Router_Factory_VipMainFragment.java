package com.sankuai.erp.componentcenter._router.com.sankuai.erp.component.vip;

import com.sankuai.erp.module.vip.client.home.fragment.VipMainFragment;
import com.sankuai.erp.componentcenter.model.Router;
import com.sankuai.erp.componentcenter.model.RouterFactory;

/**
 * Reached by group "com.sankuai.erp.component.vip", path "VipMainFragment"; a new fragment is made per request.
 */
public final class Router_Factory_VipMainFragment implements RouterFactory {

    @Override
    public Router create() {
        return new VipMainFragment();
    }

}
