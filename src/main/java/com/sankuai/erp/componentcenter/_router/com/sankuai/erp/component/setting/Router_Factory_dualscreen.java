package com.sankuai.erp.componentcenter._router.com.sankuai.erp.component.setting;

import com.sankuai.erp.componentcenter.model.Router;
import com.sankuai.erp.componentcenter.model.RouterFactory;
import com.sankuai.erp.setting.setting.DoubleScreenSettingDialogFragment;

/**
 * Reached by group "com.sankuai.erp.component.setting", path "dualscreen"; a new dialog is made per
 * request.
 */
public final class Router_Factory_dualscreen implements RouterFactory {
    
    @Override
    public Router create() {
        return new DoubleScreenSettingDialogFragment();
    }
    
}
