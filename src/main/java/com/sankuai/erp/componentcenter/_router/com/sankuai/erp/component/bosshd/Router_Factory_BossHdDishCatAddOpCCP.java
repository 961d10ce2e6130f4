/*
 * Router factory for the add-category dialog: create() builds a new CategorySimpleDialog on every
 * call and returns it as a Router.
 */
package com.sankuai.erp.componentcenter._router.com.sankuai.erp.component.bosshd;

import com.sankuai.erp.component.bosshd.dish.category.CategorySimpleDialog;
import com.sankuai.erp.componentcenter.model.Router;
import com.sankuai.erp.componentcenter.model.RouterFactory;

/**
 * @description 添加菜品分类的对话框
 */
public final class Router_Factory_BossHdDishCatAddOpCCP implements RouterFactory {

    @Override
    public Router create() {
        return new CategorySimpleDialog();
    }
}
