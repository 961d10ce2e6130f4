package com.sankuai.erp.componentcenter._router.com.sankuai.erp.component.setting;

import com.sankuai.erp.componentcenter.model.Router;
import com.sankuai.erp.componentcenter.model.RouterFactory;
import com.sankuai.erp.setting.personalcenter.PersonalCenterDialogFragment;

/**
 * Reached by group "com.sankuai.erp.component.setting", path "PersonalCenterDialogFragment"; a new
 * personal centre dialog is made per request.
 */
public final class Router_Factory_PersonalCenterDialogFragment implements RouterFactory {
    
    @Override
    public Router create() {
        return new PersonalCenterDialogFragment();
    }
    
}
