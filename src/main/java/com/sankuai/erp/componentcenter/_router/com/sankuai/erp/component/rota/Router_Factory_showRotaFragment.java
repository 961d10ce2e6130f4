package com.sankuai.erp.componentcenter._router.com.sankuai.erp.component.rota;

import com.sankuai.erp.cashier.rota.RotaComponent;
import com.sankuai.erp.componentcenter.model.Router;
import com.sankuai.erp.componentcenter.model.RouterFactory;

/**
 * Reached by group "com.sankuai.erp.component.rota", path "showRotaFragment"; each create()
 * returns a new RotaComponent.
 */
public final class Router_Factory_showRotaFragment implements RouterFactory {

    @Override
    public Router create() {
        return new RotaComponent();
    }
}
