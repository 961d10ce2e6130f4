/*
 * Router factory whose create() returns a new SubMenuTopbarHandler as a Router on every call, with
 * no instance kept between calls.
 */
package com.sankuai.erp.componentcenter._router.com.sankuai.erp.cashier.submenu;

import com.sankuai.erp.cashier.submenu.SubMenuTopbarHandler;
import com.sankuai.erp.componentcenter.model.Router;
import com.sankuai.erp.componentcenter.model.RouterFactory;

/**
 * @description 菜单顶部主导航事件处理器-构造方法创建类
 */
public final class Router_Factory_topbarClick implements RouterFactory {

    @Override
    public Router create() {
        return new SubMenuTopbarHandler();
    }
}
