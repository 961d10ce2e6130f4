/*
 * Router factory for the advertisement dialog: create() constructs a new AdBossDialogFragment on
 * each call and returns it as a Router.
 */
package com.sankuai.erp.componentcenter._router.com.sankuai.erp.component.bosshd;

import com.sankuai.erp.component.bosshd.common.widget.ad.AdBossDialogFragment;
import com.sankuai.erp.componentcenter.model.Router;
import com.sankuai.erp.componentcenter.model.RouterFactory;

/**
 * @description Boss端广告对话框
 */
public final class Router_Factory_BossHdBossHdAdver implements RouterFactory {

    @Override
    public Router create() {
        return new AdBossDialogFragment();
    }
}
