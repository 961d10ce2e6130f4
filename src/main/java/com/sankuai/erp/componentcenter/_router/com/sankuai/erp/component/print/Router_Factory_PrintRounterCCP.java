package com.sankuai.erp.componentcenter._router.com.sankuai.erp.component.print;

import com.sankuai.erp.cashier.print.router.PrintRouter;
import com.sankuai.erp.componentcenter.model.Router;
import com.sankuai.erp.componentcenter.model.RouterFactory;

/**
 * Reached by group "com.sankuai.erp.component.print", path "PrintRounterCCP"; each create()
 * returns a new PrintRouter.
 */
public final class Router_Factory_PrintRounterCCP implements RouterFactory {

    @Override
    public Router create() {
        return new PrintRouter();
    }
}
