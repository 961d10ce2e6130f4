/*
 * Router factory for the edit-category dialog: each create() call constructs a new
 * RouterCategoryLongDialog and returns it as a Router.
 */
package com.sankuai.erp.componentcenter._router.com.sankuai.erp.component.bosshd;

import com.sankuai.erp.component.bosshd.router.RouterCategoryLongDialog;
import com.sankuai.erp.componentcenter.model.Router;
import com.sankuai.erp.componentcenter.model.RouterFactory;

/**
 * @description 编辑菜品分类的对话框
 */
public final class Router_Factory_BossHdDishCatOpCCP implements RouterFactory {

    @Override
    public Router create() {
        return new RouterCategoryLongDialog();
    }
}
