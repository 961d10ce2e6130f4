/*
 * Router factory for the settlement start time: create() builds a new BossHdSettlementTimeCCP on
 * each call and returns it as a Router.
 */
package com.sankuai.erp.componentcenter._router.com.sankuai.erp.component.bosshd;

import com.sankuai.erp.cashier.bosshd.BossHdSettlementTimeCCP;
import com.sankuai.erp.componentcenter.model.Router;
import com.sankuai.erp.componentcenter.model.RouterFactory;

/**
 * @description 获取日结的起始时间
 */
public final class Router_Factory_BossHdGetSettlementTimeCCP implements RouterFactory {

    @Override
    public Router create() {
        return new BossHdSettlementTimeCCP();
    }
}
