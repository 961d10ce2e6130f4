package com.sankuai.erp.componentcenter._router.com.sankuai.erp.component.poswidgetcenter;

import com.sankuai.erp.component.poswidgetcenter.PosWidgetCenterFragment;
import com.sankuai.erp.componentcenter.model.Router;
import com.sankuai.erp.componentcenter.model.RouterFactory;

/**
 * Reached by group "com.sankuai.erp.component.poswidgetcenter", path "PosWidgetCenterFragment"; create() builds a new left panel fragment on each call.
 */
public final class Router_Factory_PosWidgetCenterFragment implements RouterFactory {

    @Override
    public Router create() {
        return new PosWidgetCenterFragment();
    }

}
