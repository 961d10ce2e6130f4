/*
 * Router factory for the add-area dialog: every create() call builds a new
 * RouterAreaEditDialogFragment and returns it as a Router.
 */
package com.sankuai.erp.componentcenter._router.com.sankuai.erp.component.bosshd;

import com.sankuai.erp.component.bosshd.router.RouterAreaEditDialogFragment;
import com.sankuai.erp.componentcenter.model.Router;
import com.sankuai.erp.componentcenter.model.RouterFactory;

/**
 * @description 添加餐桌区域的对话框
 */
public final class Router_Factory_BossHdAreaAddCCP implements RouterFactory {

    @Override
    public Router create() {
        return new RouterAreaEditDialogFragment();
    }
}
