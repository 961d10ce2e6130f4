/*
 * Router factory for the payment-type page: create() builds a new PayTypeMenuFragment on every
 * call and returns it as a Router.
 */
package com.sankuai.erp.componentcenter._router.com.sankuai.erp.component.bosshd;

import com.sankuai.erp.component.bosshd.pay.main.PayTypeMenuFragment;
import com.sankuai.erp.componentcenter.model.Router;
import com.sankuai.erp.componentcenter.model.RouterFactory;

/**
 * @description 支付方式页面
 */
public final class Router_Factory_BossHdPayTypeMenuPage implements RouterFactory {

    @Override
    public Router create() {
        return new PayTypeMenuFragment();
    }
}
