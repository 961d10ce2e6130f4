/*
 * Router factory whose create() returns a freshly built BossHDTfConfigCenter as a Router each
 * time; nothing is cached between calls.
 */
package com.sankuai.erp.componentcenter._router.com.sankuai.erp.component;

import com.sankuai.erp.cashier.component.BossHDTfConfigCenter;
import com.sankuai.erp.componentcenter.model.Router;
import com.sankuai.erp.componentcenter.model.RouterFactory;

/**
 * @description 获取Boss端所需要的全局配置信息
 */
public final class Router_Factory_BossHDTfConfigCenter implements RouterFactory {

    @Override
    public Router create() {
        return new BossHDTfConfigCenter();
    }
}
