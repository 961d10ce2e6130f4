/*
 * Router factory for the new-orders flow: create() constructs a new ShowNewOrdersHandler on each
 * call and returns it as a Router.
 */
package com.sankuai.erp.componentcenter._router.com.sankuai.erp.cashier.waimai.service;

import com.sankuai.erp.cashier.waimai.service.ShowNewOrdersHandler;
import com.sankuai.erp.componentcenter.model.Router;
import com.sankuai.erp.componentcenter.model.RouterFactory;

/**
 * @description 外卖下单流程跳转处理类-构造方法创建类
 */
public final class Router_Factory_ShowNewOrdersService implements RouterFactory {

    @Override
    public Router create() {
        return new ShowNewOrdersHandler();
    }
}
