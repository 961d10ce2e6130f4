/*
 * Router factory for the settings page: create() builds a new BusinessSettingFragment on every
 * call and hands it back as a Router.
 */
package com.sankuai.erp.componentcenter._router.com.sankuai.erp.component.bosshd;

import com.sankuai.erp.component.bosshd.shop.business.ui.fragment.BusinessSettingFragment;
import com.sankuai.erp.componentcenter.model.Router;
import com.sankuai.erp.componentcenter.model.RouterFactory;

/**
 * @description 设置
 */
public final class Router_Factory_BossHdBusinessMenuPage implements RouterFactory {

    @Override
    public Router create() {
        return new BusinessSettingFragment();
    }
}
