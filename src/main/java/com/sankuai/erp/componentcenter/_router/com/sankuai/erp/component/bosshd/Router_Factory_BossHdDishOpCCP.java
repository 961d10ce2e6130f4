/*
 * Router factory for the edit-dish dialog: create() constructs a new RouterDishLongDialog on every
 * call and returns it as a Router.
 */
package com.sankuai.erp.componentcenter._router.com.sankuai.erp.component.bosshd;

import com.sankuai.erp.component.bosshd.router.RouterDishLongDialog;
import com.sankuai.erp.componentcenter.model.Router;
import com.sankuai.erp.componentcenter.model.RouterFactory;

/**
 * @description 编辑菜品的对话框
 */
public final class Router_Factory_BossHdDishOpCCP implements RouterFactory {

    @Override
    public Router create() {
        return new RouterDishLongDialog();
    }
}
