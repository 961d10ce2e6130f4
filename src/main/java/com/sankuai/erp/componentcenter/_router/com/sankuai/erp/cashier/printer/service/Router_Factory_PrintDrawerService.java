package com.sankuai.erp.componentcenter._router.com.sankuai.erp.cashier.printer.service;

import com.sankuai.erp.cashier.print.service.DrawerService;
import com.sankuai.erp.componentcenter.model.Router;
import com.sankuai.erp.componentcenter.model.RouterFactory;

/**
 * @description 钱箱打印服务类-构造方法创建类
 */
public final class Router_Factory_PrintDrawerService implements RouterFactory {

    /**
     * Each call builds a new DrawerService; nothing is cached or shared between calls.
     */
    @Override
    public Router create() {
        return new DrawerService();
    }
}
