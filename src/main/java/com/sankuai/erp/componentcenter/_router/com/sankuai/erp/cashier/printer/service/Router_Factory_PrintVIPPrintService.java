/*
 * Router factory whose create() returns a new PrintService as a Router on each call; no instance
 * is cached between calls.
 */
package com.sankuai.erp.componentcenter._router.com.sankuai.erp.cashier.printer.service;

import com.sankuai.erp.cashier.print.service.PrintService;
import com.sankuai.erp.componentcenter.model.Router;
import com.sankuai.erp.componentcenter.model.RouterFactory;

/**
 * @description VIP订单打印类-构造方法创建类
 */
public final class Router_Factory_PrintVIPPrintService implements RouterFactory {

    @Override
    public Router create() {
        return new PrintService();
    }
}
