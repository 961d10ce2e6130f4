package com.sankuai.erp.componentcenter._router.com.sankuai.erp.component.bosshd;

import com.sankuai.erp.component.bosshd.pay.main.PayTypeFragment;
import com.sankuai.erp.componentcenter.model.Router;
import com.sankuai.erp.componentcenter.model.RouterFactory;

/**
 * @description 付款方式管理页面
 */
public final class Router_Factory_BossHdPayTypeManagerPage implements RouterFactory {

    /**
     * Each call builds a new PayTypeFragment; nothing is cached or shared between calls.
     */
    @Override
    public Router create() {
        return new PayTypeFragment();
    }
}
