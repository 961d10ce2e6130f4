package com.sankuai.erp.componentcenter._router.com.sankuai.erp.component.waimai;

import com.sankuai.erp.cashier.waimai.component.PrinterJumpHandler;
import com.sankuai.erp.componentcenter.model.Router;
import com.sankuai.erp.componentcenter.model.RouterFactory;

/**
 * Reached by group "com.sankuai.erp.component.waimai", path "BusinessJumpToPrinter"; each create()
 * returns a new PrinterJumpHandler.
 */
public final class Router_Factory_BusinessJumpToPrinter implements RouterFactory {

    @Override
    public Router create() {
        return new PrinterJumpHandler();
    }
}
