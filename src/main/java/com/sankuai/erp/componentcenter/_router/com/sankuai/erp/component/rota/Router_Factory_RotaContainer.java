package com.sankuai.erp.componentcenter._router.com.sankuai.erp.component.rota;

import com.sankuai.erp.component.rota.page.RotaContainerFragment;
import com.sankuai.erp.componentcenter.model.Router;
import com.sankuai.erp.componentcenter.model.RouterFactory;

/**
 * Reached by group "com.sankuai.erp.component.rota", path "RotaContainer"; create() builds a new rota container fragment on each call.
 */
public final class Router_Factory_RotaContainer implements RouterFactory {

    @Override
    public Router create() {
        return new RotaContainerFragment();
    }

}
