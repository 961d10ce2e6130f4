package com.sankuai.erp.componentcenter._router.com.sankuai.erp.component.setting;

import com.sankuai.erp.componentcenter.model.Router;
import com.sankuai.erp.componentcenter.model.RouterFactory;
import com.sankuai.erp.setting.helpcenter.HelpCenterContainerFragment;

/**
 * Reached by group "com.sankuai.erp.component.setting", path "HelpCenterContainerFragment"; a new help centre
 * is made per request.
 */
public final class Router_Factory_HelpCenterContainerFragment implements RouterFactory {
    
    @Override
    public Router create() {
        return new HelpCenterContainerFragment();
    }
    
}
